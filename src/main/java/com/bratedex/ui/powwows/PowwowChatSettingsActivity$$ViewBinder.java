/*
 * Wires the chat-settings screen's views to its activity. Each required view is looked up by id
 * and stored in the matching activity field. The two switches also get checked-change listeners
 * that pass only the new checked state to the activity's handlers. unbind clears the four fields
 * again, but the listeners stay attached to the views.
 */
package com.bratedex.ui.powwows;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PowwowChatSettingsActivity$$ViewBinder<T extends PowwowChatSettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // One lookup serves both the field and the listener, so the description names both; the
        // lookup fails with that text if the layout lacks the id.
        View view = (View) finder.findRequiredView(source, R.id.enable, "field 'enable' and method 'onEnableSwitch'");
        target.enable = finder.castView(view, R.id.enable, "field 'enable'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The button argument is dropped; onEnableSwitch receives only the boolean.
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onEnableSwitch(p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.enable_notifications, "field 'enable_notifications' and method 'onEnableNotificationsSwitch'");
        target.enable_notifications = finder.castView(view, R.id.enable_notifications, "field 'enable_notifications'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onEnableNotificationsSwitch(p1);
            }
        });
        target.welcome_message = finder.castView((View) finder.findRequiredView(source, R.id.welcome_message, "field 'welcome_message'"), R.id.welcome_message, "field 'welcome_message'");
    }

    public void unbind(T target) {
        target.toolbar = null;
        target.enable = null;
        target.enable_notifications = null;
        target.welcome_message = null;
    }
}
