/*
 * Name editing screen. populate copies the profile's names, opt-out flag and name visibility into
 * text fields, a checkbox and a spinner. validate checks required names, and buildPatch sends only
 * values that differ from the profile. Editing any name field shows a one-time warning when the
 * profile's identity is verified. The populating flag keeps text set by populate from counting as
 * an edit.
 */
package com.bratedex.ui.user.edit;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnTextChanged;

import com.bratedex.R;
import com.bratedex.model.freelancer.profile.ProfilePatch;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.util.EqualityUtils;
import com.bratedex.util.components.ArraySpinner;

import java.util.ArrayList;

public class ScreenUsername extends BaseEditFragment {

    /**
     * True once the identity warning has been shown, or from the start when identity is not
     * verified, so the dialog appears at most once per populate.
     */
    private boolean warningShown;
    /**
     * Raised while populate sets text, because setText fires the name fields' text watchers.
     */
    private boolean populating;

    @Bind(R.id.first_name)
    EditText first_name;
    @Bind(R.id.middle_name)
    EditText middle_name;
    @Bind(R.id.last_name)
    EditText last_name;
    @Bind(R.id.showName)
    CheckBox showName;
    @Bind(R.id.username_visibility)
    AppCompatSpinner usernameVisibility;

    @Bind(R.id.first_name_hint)
    TextInputLayout first_name_hint;
    @Bind(R.id.middle_name_hint)
    TextInputLayout middle_name_hint;
    @Bind(R.id.last_name_hint)
    TextInputLayout last_name_hint;

    private ArraySpinner<String> visibilitySpinner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile_username;
    }

    @Override
    protected void populate() {
        setupVisibilitySpinner();
        warningShown = !profile.identity_verified;
        populating = true;

        first_name.setText(profile.first_name);
        middle_name.setText(profile.middle_name);
        last_name.setText(profile.last_name);

        first_name_hint.setHintAnimationEnabled(true);
        middle_name_hint.setHintAnimationEnabled(true);
        last_name_hint.setHintAnimationEnabled(true);

        showName.setChecked(profile.name_opt_out);
        populating = false;
    }

    private void setupVisibilitySpinner() {
        // Position 0 stands for name_visible "y" and position 1 for "n"; buildPatch maps them back
        // the same way.
        ArrayList<String> visibilities = new ArrayList<>(4);
        visibilities.add("Show first and last name");
        visibilities.add("Show login name");

        visibilitySpinner = new ArraySpinner<>(usernameVisibility, visibilities, R.layout.simple_spinner_item_custom_sp, false);

        // Any name_visible other than "y", including null, selects position 1.
        if (EqualityUtils.stringsEqual(profile.name_visible, "y"))
            usernameVisibility.setSelection(0);
        else usernameVisibility.setSelection(1);
    }


    @OnTextChanged(value = {R.id.first_name, R.id.middle_name, R.id.last_name}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onFirstNameChanged() {
        // Keeps the warning from appearing during populate or after it was shown once.
        if (populating) return;
        if (warningShown) return;
        warningShown = true;
        MessageDialog.show(getContext(), null, "Your identity is currently verified. Changing your name will require a new identity verification request.");
    }

    /**
     * Returns true when a required name is empty, with errors set on those fields. Names are
     * required only when the checkbox is unchecked and the spinner is on its second entry.
     * errorShown is reset first, so each pass starts fresh and focus goes to the first empty
     * field.
     */
    @Override
    public boolean validate() {
        errorShown = false;
        if (!showName.isChecked() && usernameVisibility.getSelectedItemPosition() == 1) {
            requireField(first_name);
            requireField(last_name);
        }
        return errorShown;
    }

    @Override
    public ProfilePatch buildPatch() {
        ProfilePatch patch = new ProfilePatch();
        boolean changed = false;

        // Each value is compared with its profile counterpart and only differing ones go into the
        // patch; changed records whether any did.
        if (!EqualityUtils.stringsEqual(first_name.getText().toString(), profile.first_name)) {
            patch.first_name = first_name.getText().toString();
            changed = true;
        }
        if (!EqualityUtils.stringsEqual(middle_name.getText().toString(), profile.middle_name)) {
            patch.middle_name = middle_name.getText().toString();
            changed = true;
        }
        if (!EqualityUtils.stringsEqual(last_name.getText().toString(), profile.last_name)) {
            patch.last_name = last_name.getText().toString();
            changed = true;
        }
        if (!EqualityUtils.objectsEqual(showName.isChecked(), profile.name_opt_out)) {
            patch.name_opt_out = showName.isChecked();
            changed = true;
        }
        int visibilityIndex = usernameVisibility.getSelectedItemPosition();
        // Example: with name_visible "y" and the spinner moved to "Show login name" (index 1),
        // this gives "n", which differs, so patch.name_visible becomes "n".
        String visibilityText = visibilityIndex == 1 ? "n" : "y";
        if (!EqualityUtils.stringsEqual(visibilityText, profile.name_visible)) {
            patch.name_visible = visibilityText;
            changed = true;
        }

        // A null patch means nothing changed, matching the base-class default.
        if (changed) return patch;
        return null;
    }
}
