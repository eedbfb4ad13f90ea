/*
 * Builds a two-page tab pager for powwows: an upcoming page and a past page share the same
 * country-name map and current user profile, and differ only in the EXTRA_FUTURE boolean argument.
 * Both pages are created once in the constructor and kept for the adapter's life, so getItem
 * returns the same instances and refresh can reach them directly.
 */
package com.bratedex.ui.powwows.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bratedex.ui.powwows.PowwowsFragmentPage;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PowwowsPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Order matters: index 0 holds the upcoming page and index 1 the past page, which matches the
	 * titles from getPageTitle.
	 */
	private final List<PowwowsFragmentPage> fragments = new ArrayList<>(2);

	public PowwowsPagerAdapter(HashMap<String, String> countryNames, FreelancerProfile currentUser, FragmentManager fragmentManager) {
		super(fragmentManager);

		PowwowsFragmentPage futurePage = new PowwowsFragmentPage();
		futurePage.countryNames = countryNames;
		futurePage.currentUser = currentUser;
		fragments.add((PowwowsFragmentPage)AppUtils.withBooleanArgument(futurePage, "EXTRA_FUTURE", true));

		PowwowsFragmentPage pastPage = new PowwowsFragmentPage();
		pastPage.countryNames = countryNames;
		pastPage.currentUser = currentUser;
		fragments.add((PowwowsFragmentPage)AppUtils.withBooleanArgument(pastPage, "EXTRA_FUTURE", false));
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public void refresh() {
		for (PowwowsFragmentPage fragment : fragments) {
			fragment.reloadPowwows();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 0) {
			return "Upcoming";
		} else {
			return "Past";
		}
	}
}
