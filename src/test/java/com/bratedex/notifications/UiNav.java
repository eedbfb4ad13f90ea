package com.bratedex.notifications;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;

/**
 * What the notification, help and forum tests share: the screen on top of the main content and the
 * list row showing a text.
 */
public final class UiNav {

    private UiNav() {
    }

    /** The fragment shown on top of MainActivity's content. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (!type.isInstance(top)) throw new AssertionError("expected " + type.getSimpleName() + " on top, got " + top);
        return (T) top;
    }

    /** The list row (a direct child of a RecyclerView) that shows the given text. */
    public static View row(View root, String text) {
        View v = AppRun.findText(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row showing " + text);
        return v;
    }
}
