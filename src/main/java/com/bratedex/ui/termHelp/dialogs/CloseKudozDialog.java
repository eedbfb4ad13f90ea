/*
 * Shows a modal dialog that asks for a reason to close an item and passes the chosen text to
 * CloseCallback. In manual-only mode just a free-text field is shown. Otherwise a spinner offers
 * fixed reasons, where choosing "Other" reveals the text field and "Specify reason..." counts as
 * no choice. The close button checks the input, shows an error and keeps the dialog open when it
 * is missing, and otherwise calls the callback and then dismisses. Cancel dismisses without
 * calling the callback.
 */
package com.bratedex.ui.termHelp.dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratedex.R;
import com.bratedex.ui.common.adapters.NoOpItemSelectedListener;
import com.bratedex.util.components.ArraySpinner;

import java.util.ArrayList;

public class CloseKudozDialog {

	public static void show(Activity activity, String title, String closeAction, boolean manualReasonOnly, final CloseCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_close_kudoz, null);

		builder.setView(dialogView);

		final Button close = (Button) dialogView.findViewById(R.id.close);
		Button cancel = (Button) dialogView.findViewById(R.id.cancel);
		close.setText(closeAction);
		TextView titleControl = (TextView) dialogView.findViewById(R.id.title);
		titleControl.setText(title);

		ArraySpinner<String> reasons = null;
		final Spinner reasonsSpinner = (Spinner) dialogView.findViewById(R.id.reason);
		final EditText manualReason = (EditText) dialogView.findViewById(R.id.reasonManual);
		final TextView reasonError = (TextView) dialogView.findViewById(R.id.reasonError);
		// Manual mode hides the reason label and spinner and shows the text field, which starts
		// hidden in the other mode.
		if(manualReasonOnly) {
			TextView reasonLabel = (TextView) dialogView.findViewById(R.id.reasonLabel);
			reasonLabel.setVisibility(View.GONE);
			reasonsSpinner.setVisibility(View.GONE);
			manualReason.setVisibility(View.VISIBLE);
		} else {
			// create array of choices
			ArrayList<String> list = new ArrayList<>(5);
			// Order matters: the listener and close handler treat position 3 as "Other" (free
			// text) and position 4 as the unselected prompt.
			list.add("Answer found elsewhere");
			list.add("No acceptable answer");
			list.add("Errant question");
			list.add("Other");
			list.add("Specify reason...");

			// bind list to the spinner
			reasons = new ArraySpinner<String>(
					reasonsSpinner,
					list,
					true,
					R.layout.simple_spinner_item_small,
					R.layout.spinner_dropdown_2_lines
			);

			// Clears any earlier "required" error whenever the selection changes.
			reasonsSpinner.setOnItemSelectedListener(new NoOpItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// reset errors
					reasonError.setError(null);

					// Only "Other" shows the free-text field; leaving it hides the field again,
					// but typed text stays in it.
					if (position == 3) {
						manualReason.setVisibility(View.VISIBLE);
					} else {
						manualReason.setVisibility(View.GONE);
					}
				}
			});
		}

		final AlertDialog dialog = builder.create();

		// reasons is assigned inside a branch and so cannot be captured by the listener; this
		// final copy can be, and it is null in manual-only mode.
		final ArraySpinner<String> finalReasons = reasons;
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In manual-only mode an empty text field is rejected and the dialog stays open.
				if(manualReasonOnly) {
					String reason = manualReason.getText().toString();
					if(reason.isEmpty()) {
						manualReason.requestFocus();
						manualReason.setError(activity.getString(R.string.error_field_required), null);
					} else {
						callback.onReasonSubmitted(reason);
						dialog.dismiss();
					}
				} else {
					// if they chose 'manual' reason, and entered text, we submit this, otherwise pick selected

					int pos = reasonsSpinner.getSelectedItemPosition();
					// Position 4 is the prompt entry. An empty error on the selected view shows
					// only the error icon, and the message goes to reasonError.
					if (pos == 4) {
						TextView errorText = (TextView)reasonsSpinner.getSelectedView();
						errorText.setError("");
						reasonsSpinner.requestFocus();
						reasonError.setError(activity.getString(R.string.error_field_required), null);
					} else {
						String reason;
						// "Other" needs non-empty text; the early return keeps the dialog open
						// without calling back.
						if (pos == 3) { // manual reason
							reason = manualReason.getText().toString();
							if (reason.isEmpty()) {
								manualReason.requestFocus();
								manualReason.setError(activity.getString(R.string.error_field_required), null);
								return;
							}
						} else {
							// finalReasons is non-null here because this branch runs only when the
							// spinner was set up.
							reason = finalReasons.getItem(pos); // take from spinner selection
						}
						callback.onReasonSubmitted(reason);
						dialog.dismiss();
					}
				}
			}
		});

		// Cancel dismisses without notifying the callback.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}



	public interface CloseCallback {
		void onReasonSubmitted(String reason);
	}
}
