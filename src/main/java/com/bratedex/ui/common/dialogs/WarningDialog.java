/*
 * Shows a warning dialog from a custom layout, with a message and two buttons labelled by the
 * caller. The action button calls okListener with BUTTON_POSITIVE and then dismisses. The cancel
 * button, a back press and an outside touch all call cancelListener and dismiss. Either listener
 * may be null.
 */
package com.bratedex.ui.common.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratedex.R;

public class WarningDialog {

    public static void show(Activity activity, String message,
                            String actionText, String cancelText,
                            final DialogInterface.OnClickListener okListener,
                            final DialogInterface.OnCancelListener cancelListener) {


        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_warning, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        final Button okButton = (Button) view.findViewById(R.id.ok);
        final Button cancel = (Button) view.findViewById(R.id.cancel);
        TextView msg = (TextView) view.findViewById(R.id.message);
        msg.setTextColor(ContextCompat.getColor(activity, R.color.textPrimary));
        msg.setText(message);

        okButton.setText(actionText);
        cancel.setText(cancelText);
        final AlertDialog dialog = builder.create();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null)
                    okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });

        // Set on the created dialog after create(), so it covers back press and outside touch.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null)
                    cancelListener.onCancel(dialog);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button calls cancelListener directly rather than through cancel().
                // dismiss() does not fire the cancel listener, so it runs once per press.
                if (cancelListener != null)
                    cancelListener.onCancel(dialog);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
