/*
 * Form validation base. isFormValid hides the keyboard, clears the invalid flag and runs the
 * validateForm hook, where subclasses call markRequired on each field. The first empty field gets
 * focus, and every empty field shows an error.
 */
package com.bratedex.ui.base;

import android.widget.EditText;

import com.bratedex.util.AppUtils;

public class FormActivity extends BaseActivity {
    protected boolean invalid;

    protected boolean isFormValid() {
        AppUtils.hideKeyboard(this);

        invalid = false;
        validateForm();

        return !invalid;
    }

    protected void markRequired(EditText editText) {
        if (editText.getText().toString().isEmpty()) {
            editText.setError("This field is required");

            if (!invalid) {
                editText.requestFocus();
            }

            invalid = true;
        }
    }

    protected void clearError(EditText editText) {
        editText.clearFocus();
        editText.setError(null);
    }

    protected void validateForm() {
    }
}
