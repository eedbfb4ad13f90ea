/*
 * Supplies the two help tabs: position 0 is the ticket list titled Tickets, and any other position
 * is the FAQ titled FAQ. Each page fragment is created on its first request, kept in a field and
 * returned again after that.
 */
package com.bratedex.ui.help.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratedex.ui.help.HelpPageFragmentFAQ;
import com.bratedex.ui.help.TicketListFragment;

public class HelpPagerAdapter extends FragmentStatePagerAdapter {

    private TicketListFragment ticketsFragment;
    private HelpPageFragmentFAQ faqFragment;

    public HelpPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (ticketsFragment == null) {
                ticketsFragment = new TicketListFragment();
            }
            return ticketsFragment;
        } else {
            if (faqFragment == null) {
                faqFragment = new HelpPageFragmentFAQ();
            }
            return faqFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at 2, while getItem and getPageTitle treat every position other than 0 as the FAQ
        // page.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return "Tickets";
        else
            return "FAQ";
    }
}
