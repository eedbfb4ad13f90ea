/*
 * Shows a modal dialog that asks for a reason to hide a translation and reports it through
 * HideCallback. An empty title or action label leaves the layout's own text in place. The hide
 * button refuses an empty reason by marking the field with an error, and otherwise calls
 * onHideConfirmed and dismisses. The cancel button calls onCancel and then dismisses.
 */
package com.bratedex.ui.termHelp.dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratedex.R;

public class HideTranslationDialog {
	public static void show(Activity activity, String title, String actionLabel, final HideCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_hide_translation, null);

		builder.setView(dialogView);

		Button hide = (Button) dialogView.findViewById(R.id.hide);
		// Empty strings mean keep the layout's default text; the short overload passes "" for
		// both.
		if(!actionLabel.isEmpty())
			hide.setText(actionLabel);
		if(!title.isEmpty()) {
			TextView titleControl = (TextView) dialogView.findViewById(R.id.title);
			titleControl.setText(title);
		}
		Button cancel = (Button) dialogView.findViewById(R.id.cancel);

		final EditText reason = (EditText) dialogView.findViewById(R.id.reason);

		final AlertDialog dialog = builder.create();

		hide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String reasonStr = reason.getText().toString();
				// An empty reason keeps the dialog open and focuses the field so the user can
				// type.
				if(reasonStr.isEmpty()) {
					reason.setError(activity.getString(R.string.error_field_required));
					reason.requestFocus();
				} else {
					callback.onHideConfirmed(reasonStr);
					dialog.dismiss();
				}

			}
		});

		// onCancel is called only from this button, since no dismiss listener is set.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onCancel();
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	public static void show(Activity activity, HideCallback callback) {
		// Shows the dialog with the layout's default title and button label.
		show(activity, "", "", callback);
	}

	public interface HideCallback {
		void onHideConfirmed(String reason);
		void onCancel();
	}
}
