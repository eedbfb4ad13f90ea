package com.bratedex.ui.powwows;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratedex.AppRun;

import org.robolectric.shadows.ShadowDialog;

/** What the user does on the powwow and wiwo screens: taps, list rows, dialog buttons. */
public final class UiSteps {

    private UiSteps() {
    }

    /** Clicks and lets the click's work finish (ButterKnife drops a second click in the same frame). */
    public static void click(View view) {
        view.performClick();
        AppRun.idle();
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The list row showing the text; null when none does. */
    public static View findRow(RecyclerView list, String text) {
        layout(list);
        // Rows still fading out after a reload are no longer the list's.
        if (list.getItemAnimator() != null) list.getItemAnimator().endAnimations();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildAdapterPosition(child) != RecyclerView.NO_POSITION && hasText(child, text)) return child;
        }
        return null;
    }

    public static View row(RecyclerView list, String text) {
        View row = findRow(list, text);
        if (row == null) throw new AssertionError("no row " + text);
        return row;
    }

    public static boolean hasText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The last alert dialog shown, or null. */
    public static android.support.v7.app.AlertDialog lastAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof android.support.v7.app.AlertDialog ? (android.support.v7.app.AlertDialog) d : null;
    }

    /** Taps the positive button of the last alert dialog. */
    public static void confirm() {
        click(lastAlert().getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
