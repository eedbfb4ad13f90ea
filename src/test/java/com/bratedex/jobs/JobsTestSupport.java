package com.bratedex.jobs;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.R;

import org.robolectric.shadows.ShadowDialog;



/** Steps the jobs and quotes tests share. */
final class JobsTestSupport {

    private JobsTestSupport() {
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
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
}
