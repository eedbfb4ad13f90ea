/*
 * Builds and shows a dialog asking why a job is discarded, offering a spinner of fixed reasons or
 * free text, and passes the answer to a ReasonListener. The spinner listener toggles the free-text
 * field. Close validates the choice before reporting it, the keyboard Done action reports typed
 * text directly, skip reports an empty string, and cancel dismisses without calling the listener.
 * Every path that calls the listener also dismisses the dialog.
 */
package com.bratedex.ui.jobs.discard;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratedex.R;
import com.bratedex.ui.common.adapters.NoOpItemSelectedListener;
import com.bratedex.util.components.ArraySpinner;

import java.util.ArrayList;

public class DiscardJobDialog {
    public static void show(final Activity activity, final ReasonListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_discard_job, null);
        dialogBuilder.setView(view);

        Button close = (Button) view.findViewById(R.id.close);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button skip = (Button) view.findViewById(R.id.skip);
        final Spinner reason = (Spinner) view.findViewById(R.id.reason);
        final EditText reasonManual = (EditText) view.findViewById(R.id.reasonManual);
        final TextView reasonError = (TextView) view.findViewById(R.id.reasonError);

        // Order matters here: the handlers below rely on position 4 being "Other" and position 5
        // being "Specify reason...". Inserting or reordering reasons means updating those numbers.
        ArrayList<String> reasons = new ArrayList<>(6);
        reasons.add("I don't meet criteria");
        reasons.add("Not my preferred type of work");
        reasons.add("Rate too low");
        reasons.add("Not confident in this particular client");
        reasons.add("Other");
        reasons.add("Specify reason...");
        final ArraySpinner<String> reasonSpinner = new ArraySpinner<>(reason, reasons, true,
                R.layout.simple_spinner_item_small, R.layout.spinner_dropdown_2_lines);

        reason.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                reasonError.setError(null);
                // Choosing any item clears the earlier error on reasonError, and only position 4
                // reveals the free-text field.
                if (position == 4) {
                    reasonManual.setVisibility(View.VISIBLE);
                } else {
                    reasonManual.setVisibility(View.GONE);
                }
            }
        });

        // The dialog is created before the listeners below so their callbacks can dismiss it.
        final AlertDialog dialog = dialogBuilder.create();

        reasonManual.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done submits the typed text without going through close, and empty text sets an
                // error and keeps the dialog open. Returning true consumes the action, while false
                // leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String reason = reasonManual.getText().toString();
                    if (reason.isEmpty()) {
                        reasonManual.setError(activity.getString(R.string.error_field_required));
                        reasonManual.requestFocus();
                    } else {
                        listener.onReasonSelected(reason);
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping reports an empty string, so the listener must accept "" as meaning no
                // reason was given.
                listener.onReasonSelected("");
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = reason.getSelectedItemPosition();
                // Position 5 counts as nothing chosen: the spinner's selected view and reasonError
                // are flagged, and the dialog stays open.
                if (position == 5) {
                    ((TextView) reason.getSelectedView()).setError("");
                    reason.requestFocus();
                    reasonError.setError(activity.getString(R.string.error_field_required), null);
                } else {
                    String selectedReason;
                    // For position 4 the typed text is the reason. A blank field is flagged and
                    // the method returns without calling the listener, so the dialog stays up.
                    if (position == 4) {
                        selectedReason = reasonManual.getText().toString();
                        if (selectedReason.isEmpty()) {
                            reasonManual.requestFocus();
                            reasonManual.setError(activity.getString(R.string.error_field_required), null);
                            return;
                        }
                    } else {
                        // Other positions report the spinner's own text for that item; for
                        // example, position 2 gives "Rate too low".
                        selectedReason = reasonSpinner.getItem(position);
                    }

                    listener.onReasonSelected(selectedReason);
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without notifying the listener, unlike skip.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public interface ReasonListener {
        void onReasonSelected(String reason);
    }
}
