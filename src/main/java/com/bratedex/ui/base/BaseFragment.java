/*
 * Base fragment for screens hosted by MainActivity. It keeps the host reference from onAttach, a
 * reusable progress dialog, and values set through chainable setters that each return this.
 * Options menus start hidden: onCreateOptionsMenu inflates an empty menu and sets menuHidden, and
 * onPrepareOptionsMenu then hides every item while that flag holds. Fragment views are logged to
 * analytics unless injected is set.
 */
package com.bratedex.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.sections.ForumSection;

public class BaseFragment extends Fragment {
    protected MainActivity activity;
    public ProgressDialog progressDialog;
    public int selectedId;
    public boolean menuHidden;

    /**
     * When this is true, onCreateView skips the analytics view log.
     */
    protected boolean injected;

    /**
     * setCountry, setCountryFromItem and setBackStackTag all write this same field.
     */
    public String backStackTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        this.menuHidden = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!injected) {
            AnalyticsLogger.logFragmentView(this);
        }

        // The base Fragment implementation returns null, so a subclass that shows a layout
        // overrides this and inflates its own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The result of getActivity() is cast to MainActivity, so hosting this fragment in any other
        // activity type throws ClassCastException.
        this.activity = (MainActivity) getActivity();
    }

    protected void inflateMenu(int menuResourceId, MenuInflater inflater, Menu menu) {
        if (menu != null) {
            // Clearing first keeps the items from an earlier inflate from being duplicated.
            menu.clear();
        }

        inflater.inflate(menuResourceId, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            // This runs each time the menu is prepared, so a change to menuHidden takes effect the
            // next time the menu is shown or invalidated.
            menu.getItem(i).setVisible(!menuHidden);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.empty_menu, menu);
        menuHidden = true;

        super.onCreateOptionsMenu(menu, inflater);
    }

    protected void showProgress(String text) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.setMessage(text);
            // An existing dialog is dismissed, given the new text and shown again, so no second
            // dialog is created.
            progressDialog.show();
        } else {
            // This uses the host from onAttach, so the fragment must already be attached.
            progressDialog = ProgressDialog.show(activity, "", text, true, true);
        }
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    public BaseFragment setCountryFromItem(IDrawerItem item) {
        // The value of item.getTag() is cast to ForumSection, so any other type throws
        // ClassCastException.
        String country = ((ForumSection) item.getTag()).getValue();
        return setCountry(country);
    }

    public BaseFragment setCountry(String country) {
        this.backStackTag = country;

        return this;
    }
    
    public BaseFragment setSelectedId(int id) {
        this.selectedId = id;

        return this;
    }

    /**
     * Names the back stack entry this fragment is shown under; MainActivity shows it as the title
     * when the user comes back to it.
     */
    public BaseFragment setBackStackTag(String tag) {
        return setCountry(tag);
    }

    protected void setTitle(String title) {
        activity.setActionBarTitle(title);
    }

    protected void showMessage(String text) {
        activity.setActionBarTitle(text);
    }
}
