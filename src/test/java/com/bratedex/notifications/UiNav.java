package com.bratedex.notifications;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.util.sections.ForumSection;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * What the notification, help and forum tests share: tapping a drawer entry as the user does, the
 * screen on top of the main content, and finding a shown text.
 */
public final class UiNav {

    private UiNav() {
    }

    /** Lays out the drawer's list and taps the entry of the given section. */
    public static void tapDrawer(MainActivity main, ForumSection section) {
        RecyclerView list = main.findViewById(R.id.material_drawer_recycler_view);
        layout(list, 840, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            Object item = child.getTag(com.mikepenz.fastadapter.R.id.fastadapter_item);
            if (item instanceof IDrawerItem && ((IDrawerItem) item).getTag() == section) {
                child.performClick();
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + section);
    }

    /** The fragment shown on top of MainActivity's content. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (!type.isInstance(top)) throw new AssertionError("expected " + type.getSimpleName() + " on top, got " + top);
        return (T) top;
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView) that shows the given text. */
    public static View row(View root, String text) {
        View v = findText(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row showing " + text);
        return v;
    }
}
