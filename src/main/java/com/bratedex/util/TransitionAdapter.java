/*
 * Gives every Transition.TransitionListener callback an empty body, so a subclass or anonymous
 * class overrides only the events it needs, such as onTransitionEnd.
 */
package com.bratedex.util;

import android.support.transition.Transition;

public class TransitionAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
