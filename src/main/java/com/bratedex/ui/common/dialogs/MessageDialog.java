/*
 * Shows a simple message dialog with an OK button and an optional Cancel button. Every overload
 * and alias funnels into the seven-argument show. That method sets the title only when it is
 * non-empty, renders the message as HTML, and routes button presses to an optional callback. The
 * shorter forms fill in the labels "Ok" and "Cancel". Forms that take a callback but no flag turn
 * Cancel on, and the title-and-message form turns it off.
 */
package com.bratedex.ui.common.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;

public class MessageDialog {

    public static void show(Context context, String title, String message, MessageDialogCallback callback) {
        show(context, title, message, callback, true);
    }

    public static void show(Context context, String title, String message) {
        show(context, title, message, null, false);
    }

    public static void show(Context context, String title, String message, String ok, String cancel, MessageDialogCallback callback) {
        show(context, title, message, ok, cancel, true, callback);
    }

    public static void show(Context context, String title, String message, MessageDialogCallback callback, boolean hasCancel) {
        show(context, title, message, "Ok", "Cancel", hasCancel, callback);
    }

    public static void show(Context context, String title, String message,
                            String ok, String cancel,
                            boolean hasCancel, final MessageDialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // The message is parsed as HTML, so tags such as <b> are rendered, and characters like <
        // and & must be escaped to appear literally.
        builder.setMessage(Html.fromHtml(message)).setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // AlertDialog buttons close the dialog after their listener runs. So with a
                // callback, onOk runs and the dialog still closes.
                if (callback == null) dialogInterface.dismiss();
                else callback.onOk();
            }
        });
        // Only the negative button calls onCancel. A back press or outside touch closes the dialog
        // with no callback, whether or not hasCancel is set.
        if (hasCancel) {
            builder.setCancelable(true).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) callback.onCancel();
                }
            });
        }
        AlertDialog m = builder.create();
        m.show();
    }

    /**
     * The names the screens call the overloads above by.
     */
    public static void show2(Context context, String title, String message, MessageDialogCallback callback, boolean hasCancel) {
        show(context, title, message, callback, hasCancel);
    }

    public static void show4(Context context, String title, String message, String ok, String cancel,
                             boolean hasCancel, MessageDialogCallback callback) {
        show(context, title, message, ok, cancel, hasCancel, callback);
    }

    public static void show5(Context context, String title, String message, String ok, String cancel,
                             MessageDialogCallback callback) {
        show(context, title, message, ok, cancel, callback);
    }

    /**
     * Same dialog as show5; the two names are interchangeable.
     */
    public static void showConfirmDialog(Context context, String title, String message, String ok, String cancel,
                                         MessageDialogCallback callback) {
        show(context, title, message, ok, cancel, callback);
    }

    public static void showConfirmDialog(Context context, String title, String message, MessageDialogCallback callback) {
        show(context, title, message, callback);
    }

    public static void showConfirmation(Context context, String title, String message, MessageDialogCallback callback) {
        show(context, title, message, callback);
    }

    /**
     * Both hooks are empty by default, so callers override only the button they care about.
     */
    public static abstract class MessageDialogCallback {
        public void onOk() {}

        public void onCancel() {}
    }
}
