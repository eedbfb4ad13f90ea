/*
 * Shows a dialog that asks for one or two lines of text and reports the outcome to a callback.
 * show inflates the layout and fills in the title, hints, initial values and action label, then
 * builds the dialog and wires its buttons. The action button checks the first field and passes
 * both texts to onConfirm. The cancel button, back press and outside touch all end in onCancel.
 * The shorter overload gives the single-field form by passing null for the second hint.
 */
package com.bratedex.ui.common.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratedex.R;
import com.bratedex.util.AnalyticsLogger;

public class EditTextDialog {

    public static void show(final Activity activity, String name, String hint,
                            String value, String hint2, String value2,
                            String action, final boolean allowEmpty,
                            final EditTextCallback callback) {
        // Each opening is logged under the dialog's title, so name also serves as an analytics
        // label.
        AnalyticsLogger.logEvent2("EditTextDialog. " + name);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_text, null);

        builder.setView(view);
        final Button send = (Button) view.findViewById(R.id.add);
        final Button cancel = (Button) view.findViewById(R.id.cancel);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        final TextInputLayout wrapper = (TextInputLayout) view.findViewById(R.id.noteHint);
        final EditText input = (EditText) view.findViewById(R.id.note);
        final EditText input2 = (EditText) view.findViewById(R.id.note2);
        wrapper.setHint(hint);
        input.setText(value);
        // Only a non-null second hint shows the second field and sets its text. Either way, input2
        // is read on confirm, so the single-field form still passes whatever input2 holds as
        // text2.
        if (hint2 != null) {
            TextInputLayout wrapper2 = (TextInputLayout) view.findViewById(R.id.noteHint2);
            wrapper2.setVisibility(View.VISIBLE);
            wrapper2.setHint(hint2);
            input2.setText(value2);
        }
        titleText.setText(name);
        send.setText(action);

        // Set on the builder before create() so the built dialog carries it; back press or outside
        // touch reports onCancel.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel();
            }
        });
        final AlertDialog dialog = builder.create();


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = input.getText().toString();
                // Only the first field is checked. With allowEmpty false, an empty first field
                // shows the required-field error and keeps the dialog open. The second field may
                // always be empty, and whitespace counts as text.
                if (!allowEmpty && comment.isEmpty()) {
                    input.setError(activity.getString(R.string.error_field_required));
                    input.requestFocus();
                    return;
                }
                String comment2 = input2.getText().toString();
                callback.onConfirm(comment, comment2);
                // Confirm runs before dismiss, and dismiss does not fire the cancel listener, so a
                // confirmed dialog does not also report onCancel.
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the OnCancelListener, so onCancel runs once here, not
                // twice.
                callback.onCancel();
                dialog.dismiss();
            }
        });


        Window w = dialog.getWindow();
        // Requests the soft keyboard when the dialog window gains focus, so typing can start at
        // once.
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.show();
    }

    public static void show(final Activity activity, String name, String hint,
                            String action, String value, final boolean allowEmpty,
                            final EditTextCallback callback) {
        // The argument order differs from the full overload: action comes before value here.
        show(activity, name, hint, value, null, null, action, allowEmpty, callback);
    }

    /**
     * Both hooks do nothing by default, so callers override only the outcome they need.
     */
    public static abstract class EditTextCallback {
        public void onCancel() {}

        public void onConfirm(String text, String text2) {}
    }


}
