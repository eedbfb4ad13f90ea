/*
 * Base for the profile-editing fragments. onCreate takes the freelancer from the host
 * EditProfileActivity and the profile from the "EXTRA_PROFILE" argument. onCreateView then
 * inflates the subclass layout, binds its views and calls populate to fill them. Subclasses
 * override validate and buildPatch; the defaults report no error and return a null patch, meaning
 * no change.
 */
package com.bratedex.ui.user.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.profile.ProfilePatch;
import com.bratedex.model.user.Profile;

import org.parceler.Parcels;

public abstract class BaseEditFragment extends Fragment {

    /**
     * Stays null when the fragment has no arguments, yet subclasses' populate methods read it
     * without a check.
     */
    protected Profile profile;
    protected boolean errorShown;
    protected Freelancer freelancer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once here, so subclasses can use it from populate onward.
        freelancer = getFreelancer();
        Bundle arguments = getArguments();

        if (arguments != null) {
            profile = Parcels.unwrap(arguments.getParcelable("EXTRA_PROFILE"));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        // populate runs only after binding, so the bound view fields are set when subclasses write
        // into them.
        populate();
        return view;
    }


    protected abstract int getLayoutId();

    protected abstract void populate();

    /**
     * The cast throws ClassCastException if the host is any other activity; before attach there is
     * no activity and this returns null.
     */
    protected Freelancer getFreelancer() {
        EditProfileActivity activity = (EditProfileActivity) getActivity();
        if (activity == null) return null;
        return activity.freelancer;
    }

    public boolean validate() {
        return false;
    }

    public ProfilePatch buildPatch() {
        return null;
    }

    /**
     * Marks an empty field with an error. Only the first empty field in a validation pass takes
     * focus, because the caller resets errorShown before the pass. Example: with first and last
     * name both empty, first_name gets the error and focus, and last_name gets only the error.
     */
    protected void requireField(EditText field) {
        String problemReason = field.getText().toString();
        if (problemReason.isEmpty()) {
            field.setError("This field is required");
            if (!errorShown) {
                field.requestFocus();
            }
            errorShown = true;
        }
    }
}
