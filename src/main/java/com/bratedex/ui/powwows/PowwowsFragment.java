/*
 * Hosts two powwow list pages behind tabs: onCreateView binds the views, builds one
 * PowwowsPagerAdapter from the country map and user profile read from the database, and links the
 * tabs to the pager. The options menu opens the create and chat settings screens, and
 * onActivityResult asks the adapter to refresh its pages.
 */
package com.bratedex.ui.powwows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.powwows.adapters.PowwowsPagerAdapter;
import com.bratedex.util.db.DatabaseQueries;

/**
 * The powwows screen: an "Upcoming" and a "Past" tab, each a PowwowsFragmentPage. The menu
 * creates a new powwow or opens the chat settings; a created powwow reloads both pages.
 */
public class PowwowsFragment extends BaseFragment {

    /**
     * Only a result with this request code and RESULT_OK triggers a refresh; any other result
     * leaves the pages as they are.
     */
    private static final int CREATE_POWWOW_REQUEST_CODE = 2014;

    @Bind(R.id.tabs)
    TabLayout tabs;

    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Stays null until onCreateView runs, so onActivityResult checks it before refreshing.
     */
    private PowwowsPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_powwows, container, false);
        ButterKnife.bind(this, rootView);

        // Both pages share one country map and one profile, read once here.
        adapter = new PowwowsPagerAdapter(DatabaseQueries.getCountryMap(), DatabaseQueries.getUserProfile(), getChildFragmentManager());
        pager.setAdapter(adapter);
        // The tabs are built from the adapter's pages, so the adapter is set on the pager first.
        tabs.setupWithViewPager(pager);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, tabs and pager are null until the next onCreateView, while adapter keeps its
        // last value.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflateMenu(R.menu.powwows, inflater, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_new_powwow:
                PowwowCreateNewActivity.start(this);
                return true;
            case R.id.action_chat_settings:
                PowwowChatSettingsActivity.start(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CREATE_POWWOW_REQUEST_CODE && resultCode == Activity.RESULT_OK && adapter != null) {
            adapter.refresh();
        }
    }
}
