/*
 * Connects HelpMainFragment's tabs and pager fields to the views with ids tabs and pager in the
 * inflated layout, and clears them again on unbind. Both views are required, so the bind fails
 * when either one is absent.
 */
package com.bratedex.ui.help;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class HelpMainFragment$$ViewBinder<T extends HelpMainFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        target.tabs = null;
        target.pager = null;
    }
}
