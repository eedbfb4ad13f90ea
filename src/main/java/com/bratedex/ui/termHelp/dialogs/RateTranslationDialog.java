/*
 * Shows a modal dialog where the user picks a rating from a spinner and may add a comment, then
 * reports both through RateCallback. The spinner's last entry is a "Please select" prompt. The
 * rate button rejects that entry with an error and keeps the dialog open. For any other entry it
 * converts the position to a rating number, passes it with the comment text, and dismisses. Cancel
 * dismisses without calling back.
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
import com.bratedex.util.components.ArraySpinner;

import java.util.ArrayList;

public class RateTranslationDialog {

	public static void show(Activity activity, final RateCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rate_translation, null);

		builder.setView(dialogView);

		Button rate = (Button) dialogView.findViewById(R.id.rate);
		Button cancel = (Button) dialogView.findViewById(R.id.cancel);

		// setup kudoz spinner
		final Spinner kudozSpinner = (Spinner) dialogView.findViewById(R.id.kudoz);
		final TextView kudozError = (TextView) dialogView.findViewById(R.id.kudozError);

		// create array of choices
		ArrayList<String> list = new ArrayList<>(5);
		// Entries run from highest rating to lowest and the prompt must stay last; the rating is 4
		// minus the position, so reordering changes the reported numbers.
		list.add("4: Answer was acceptable, explanation was good, reference was provided (or not needed)");
		list.add("3: Answer was acceptable, explanation was good, but reference was lacking");
		list.add("2: Answer was acceptable");
		list.add("1: Answer was somewhat helpful");
		list.add("Please select");

		// bind list to the spinner
		new ArraySpinner<String>(
				kudozSpinner,
				list,
				true,
				R.layout.simple_spinner_item_small,
				R.layout.spinner_dropdown_2_lines
		);

		// Any new selection clears the "required" error left by an earlier rejected submit.
		kudozSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// reset errors
				kudozError.setError(null);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// setup comment
		final EditText comment = (EditText) dialogView.findViewById(R.id.comment);

		final AlertDialog dialog = builder.create();

		rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = kudozSpinner.getSelectedItemPosition();
				// Position 4 is the prompt. An empty error on the selected view shows just the
				// icon, and the message appears on kudozError.
				if(pos == 4) {
					TextView errorText = (TextView)kudozSpinner.getSelectedView();
					errorText.setError("");
					kudozSpinner.requestFocus();
					kudozError.setError(activity.getString(R.string.error_field_required), null);
				} else {
					// Example: position 0 gives rating 4, and position 3 gives rating 1. The
					// comment may be an empty string, since it is not checked.
					callback.onRated(4 - pos, comment.getText().toString());
					dialog.dismiss();
				}
			}
		});

		// Cancel closes without calling onRated.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	public interface RateCallback {
		void onRated(int rating, String comment);
	}
}
