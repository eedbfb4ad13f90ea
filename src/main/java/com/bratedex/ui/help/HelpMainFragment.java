/*
 * Hosts the help screen, which is a tab strip over a two-page pager filled by HelpPagerAdapter,
 * with an options menu on top. onCreate turns the menu on. onCreateView inflates the layout, binds
 * tabs and pager, and then wires the adapter, pager and tabs in that order.
 */
package com.bratedex.ui.help;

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
import com.bratedex.ui.help.adapters.HelpPagerAdapter;

public class HelpMainFragment extends BaseFragment {

    @Bind(R.id.tabs)
    TabLayout tabs;

    @Bind(R.id.pager)
    ViewPager pager;
    private HelpPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        // The bind must come before setupViewPager, which dereferences pager and tabs.
        ButterKnife.bind(this, rootView);

        setupViewPager();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflateMenu(R.menu.help, inflater, menu);
    }

    /**
     * The drawer's help entry opens this screen, so the support page (a new request) opens from here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super is still called for every item, the support item included, and its result is what
        // this method returns.
        if (item.getItemId() == R.id.action_support) activity.openSupport();
        return super.onOptionsItemSelected(item);
    }

    private void setupViewPager() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = new HelpPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // There are only two pages, so a limit of 3 keeps both page fragments alive and switching
        // tabs does not recreate them and rerun the loads in their onCreateView.
        pager.setOffscreenPageLimit(3);
        // The tabs are built from the adapter's page titles, so this call comes after setAdapter.
        tabs.setupWithViewPager(pager);
    }
}
