/*
 * A form for answering a KudoZ term: it shows the source term, collects a target term,
 * explanation, example sentence, references and a confidence level, and sends them with
 * ApiClient.createTranslation. onCreate reads the term from the EXTRA_ITEM extra, fills the
 * confidence spinner and, for non-members, disables every input and the reply button. onReplyClick
 * validates the form through the shared hasError flag, so that only the first invalid field takes
 * focus. On a response without error messages it returns the created translation to the caller as
 * EXTRA_TRANSLATION with RESULT_OK and finishes.
 */
package com.bratedex.ui.termHelp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.kudoz.NewTranslationDTO;
import com.bratedex.model.kudoz.TermHelp;
import com.bratedex.model.kudoz.kudozitem.Translation;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.db.DatabaseQueries;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class NewTranslationActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.term)
    TextView term;
    @Bind(R.id.targetTermHint)
    TextInputLayout targetTermHint;
    @Bind(R.id.targetTerm)
    EditText targetTerm;
    @Bind(R.id.explanation)
    EditText explanation;
    @Bind(R.id.exampleSentence)
    EditText exampleSentence;
    @Bind(R.id.references)
    EditText references;
    @Bind(R.id.confidenceError)
    TextView confidenceError;
    @Bind(R.id.confidence)
    Spinner confidence;
    @Bind(R.id.reply)
    Button reply;
    @Bind(R.id.limitations)
    LimitationView limitations;
    TermHelp termHelp;
    List<ConfidenceOption> confidenceLevels;
    ArraySpinner<ConfidenceOption> confidenceSpinnerAdapter;
    /**
     * hasError is reset at each reply click and records whether an invalid field has already taken
     * focus; isMember comes from the stored user flag.
     */
    boolean hasError, isMember;

    /**
     * Shows each option's label both in the closed spinner and in its drop-down list.
     */
    private class ConfidenceAdapter extends ArraySpinner.SpinnerItemAdapter<ConfidenceOption> {

        @Override
        public String getItemText(int position) {
            return super.getItem(position).confidenceLabel;
        }

        @Override
        public String getDropDownText(int position) {
            return super.getItem(position).confidenceLabel;
        }
    }

    /**
     * confidenceValue is what gets sent with the translation; 0 marks the prompt entry and fails
     * validation.
     */
    private class ConfidenceOption {
        public int confidenceValue;
        public String confidenceLabel;

        public ConfidenceOption(int value, String label) {
            confidenceValue = value;
            confidenceLabel = label;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_submit_translation);
        ButterKnife.bind(this);
        AppUtils.setupToolbar(this, toolbar);

        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        termHelp = Parcels.unwrap(args.getParcelable("EXTRA_ITEM"));
        // Read once at creation, so a change to the flag while this screen is open is not picked
        // up.
        isMember = DatabaseQueries.isUserFlagSet();

        showSourceTerm();
        setupConfidenceSpinner();
        applyMemberRestrictions();
    }

    private void applyMemberRestrictions() {
        if (!isMember) {
            targetTermHint.setHintAnimationEnabled(false);
            targetTerm.setEnabled(false);
            explanation.setEnabled(false);
            exampleSentence.setEnabled(false);
            references.setEnabled(false);
            confidence.setEnabled(false);
            reply.setEnabled(false);
            AppUtils.showProMembershipLimit(this, limitations, "Only bratedex members can ask and answer KudoZ questions via bratedex Mobile.");
        }
    }

    private void setupConfidenceSpinner() {
        confidenceLevels = new ArrayList<>(5);
        confidenceLevels.add(new ConfidenceOption(5, "Highest - I am sure"));
        confidenceLevels.add(new ConfidenceOption(4, "High"));
        confidenceLevels.add(new ConfidenceOption(3, "Medium"));
        confidenceLevels.add(new ConfidenceOption(2, "Low"));
        confidenceLevels.add(new ConfidenceOption(1, "Lowest - I am guessing"));
        // The value-0 entry is the prompt; leaving it selected fails validation, so the user must
        // pick a level from 1 to 5.
        confidenceLevels.add(new ConfidenceOption(0, "Specify confidence level..."));
        confidenceSpinnerAdapter = new ArraySpinner<>(confidence, confidenceLevels, new ConfidenceAdapter(), R.layout.simple_spinner_item_custom_sp, true);
        confidence.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking any entry, the prompt included, clears the confidence error and hides
                // the keyboard; the check runs again on the next reply click.
                hideKeyboardAndClearError(confidenceError);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void showSourceTerm() {
        term.setText(AppUtils.formatLabelValueHtml("Source term", termHelp.sourceTerm));
    }

    @OnClick(R.id.reply)
    void onReplyClick() {
        AppUtils.hideKeyboard(this);

        hasError = false;
        String target = targetTerm.getText().toString();
        String explain = explanation.getText().toString();
        String example = exampleSentence.getText().toString();
        String refs = references.getText().toString();

        // Both checks run before any return, so every empty required field gets its error in one
        // pass.
        if (TextUtils.isEmpty(target))
            showFieldError(targetTerm);
        if (TextUtils.isEmpty(explain))
            showFieldError(explanation);

        ConfidenceOption confidenceChoice = confidenceSpinnerAdapter.getItemAt(confidence.getSelectedItemPosition());
        // validate spinner for confidence selection
        if (confidenceChoice.confidenceValue == 0) {
            // show error for the spinner
            ((TextView) confidence.getSelectedView()).setError("");
            if (!hasError) {
                // Focus goes to confidenceError only when no text field has taken it yet. Example:
                // an empty target term with the prompt still selected marks both, but focus stays
                // on the target term.
                confidenceError.requestFocus();
            }
            confidenceError.setError(getString(R.string.error_field_required), null);
            hasError = true;
        }

        if (hasError)
            return;

        final Translation translation = new Translation(confidenceChoice.confidenceValue, target, explain, example, refs);
        // The dialog is indeterminate and cannot be cancelled by the user; onResponse dismisses
        // it.
        progressDialog = ProgressDialog.show(this, "", "Sending...", true, false);
        ApiClient.createTranslation(termHelp.id, translation, new ResponseCallback<NewTranslationDTO>(this) {
            @Override
            public void onResponse(NewTranslationDTO t) {
                progressDialog.dismiss();
                // Null error messages mean success; otherwise the messages are shown and the
                // screen stays open so the user can correct the form and send again.
                if (t.getError_messages() == null) {
                    Toast.makeText(NewTranslationActivity.this, "Translation added", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_TRANSLATION", Parcels.wrap(t.getTranslation()));
                    // KudozDetailFragment.onActivityResult reads EXTRA_TRANSLATION from this
                    // result.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(NewTranslationActivity.this, AppUtils.identityString(t.getError_messages(), "Error adding"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called from the spinner listener with confidenceError, removing what validation set on that
     * label.
     */
    private void hideKeyboardAndClearError(TextView field) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        field.clearFocus();

        // clear error
        field.setError(null);
    }

    /**
     * The first invalid field of a click also takes focus; later ones don't, because hasError is
     * true by then.
     */
    private void showFieldError(EditText editText) {
        editText.setError(getString(R.string.error_field_required));
        if (!hasError) {
            editText.requestFocus();
        }
        hasError = true;
    }

}
