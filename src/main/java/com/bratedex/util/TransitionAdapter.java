package com.bratedex.util;

import android.support.transition.u;

/**
 * Empty callbacks, so a subclass overrides only the ones it needs.
 */
public class TransitionAdapter implements u.c {
    @Override
    public void d(u transition) {
    }

    @Override
    public void a(u transition) {
    }

    @Override
    public void b(u transition) {
    }

    @Override
    public void c(u transition) {
    }
}
