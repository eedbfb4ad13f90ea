package com.bratedex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.sections.ForumSection;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the jobs and quotes tests share. */
final class JobsTestSupport {

    private JobsTestSupport() {
    }

    /** Lays out the drawer's list and taps the entry of the section. */
    static void tapDrawer(MainActivity main, ForumSection section) {
        RecyclerView list = main.findViewById(R.id.material_drawer_recycler_view);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getChildAt(i).getTag(com.mikepenz.fastadapter.R.id.fastadapter_item);
            if (item instanceof IDrawerItem && ((IDrawerItem) item).getTag() == section) {
                list.getChildAt(i).performClick();
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + section);
    }

    /** The first shown TextView under root whose text contains the text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** Hands the result the finished screen set to the screen that started it. */
    static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle();
    }

    /** A finger lifted (or put down) on a field that opens a picker. */
    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        AppRun.idle();
    }

    /** Picks a language in the list the language pair dialog's field opens. */
    static void pickLanguage(Dialog pairDialog, int field, String code) {
        touch(pairDialog.findViewById(field), MotionEvent.ACTION_DOWN);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no language " + code);
    }

    /** Lays the view out at phone size so lists create their rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
