package com.bratedex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.model.notifications.RegisterDevice;
import com.bratedex.notifications.NotificationActions;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;
import com.bratedex.util.pref.Pref;

import java.util.TimerTask;

/**
 * Settings screen: shows either the home screen settings or the notification
 * settings, depending on the mode passed in the intent.
 */

public class SettingsActivity extends AppCompatPreferenceActivity {
    /**
     * Screen selector read from the EXTRA_MODE intent extra: 1 shows notification settings and 0
     * shows home screen settings; it defaults to 1.
     */
    private int mode;

    /**
     * Returns true on devices with an extra-large screen.
     */
    private static boolean isXLargeScreen(Context context) {
        // The size bits are isolated with the mask before comparing, because screenLayout also
        // carries other flags.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AnalyticsLogger.logActivityView(this);
        super.onCreate(savedInstanceState);

        setupActionBar();

        Intent intent = getIntent();
        if (intent.hasExtra("EXTRA_MODE")) {
            mode = intent.getIntExtra("EXTRA_MODE", 1);
        } else {
            mode = 1;
        }

        // A mode other than 0 or 1 matches no case and leaves the content empty. The first
        // fragment is not added to the back stack, so Back from it leaves the activity.
        switch (mode) {
            case 1:
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content, new NotificationPreferenceFragment())
                        .commit();
                break;
            case 0:
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content, new HomeScreenSettingsFragment())
                        .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whenever the activity is destroyed, whichever mode was shown, so changes made on
        // any settings screen are pushed out once on leaving; the steps run as news subscription,
        // then applying the stored preferences, then syncing.
        syncNotificationSettings();
    }

    private void syncNotificationSettings() {
        NotificationActions.subscribeNews();
        NotificationSettingsUtil.applyNotificationPrefs(this);
        NotificationSettingsUtil.syncNotificationSettings(this);
    }

    /**
     * Enables the Up button in the action bar, if there is one.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no sub-screen on the back stack, any menu item, Up included, closes the activity;
        // the item is still passed to the superclass afterwards.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onIsMultiPane() {
        return isXLargeScreen(this);
    }

    /**
     * Click handler for a group row: the text under android.R.id.title picks the sub-screen, so
     * these strings must match the displayed titles exactly, including the typographic apostrophe.
     * A view without a title, or with any other title, does nothing.
     */
    public void onGroupClick(View v) {
        TextView textView = (TextView) v.findViewById(android.R.id.title);
        if (textView == null) {
            return;
        }
        String sectionTitle = textView.getText().toString();
        switch (sectionTitle) {
            case "Jobs":
                showSettingsFragment("notifications_jobs_screen");
                break;
            case "KudoZ":
                showSettingsFragment("notifications_kudoz_screen");
                break;
            case "What I\u2019m working on":
                showSettingsFragment("notifications_wiwo_screen");
                break;
        }

    }

    public void onSwitchClick(View view) {
        // The lookup runs 300 ms after the click on the view's message queue, and the switch's
        // checked state is read at that moment rather than at click time; TimerTask serves here
        // only as the Runnable.
        view.postDelayed(new TimerTask() {
            @Override
            public void run() {
                // Expects the switch to sit in a LinearLayout whose parent LinearLayout also holds
                // the row title; any other layout makes the click a no-op.
                ViewParent parent = view.getParent();
                if (parent == null || !(parent instanceof LinearLayout)) {
                    return;
                }
                ViewParent grandParent = parent.getParent();
                if (grandParent == null || !(grandParent instanceof LinearLayout)) {
                    return;
                }
                TextView textView = (TextView) ((LinearLayout) grandParent).findViewById(android.R.id.title);
                if (textView == null) {
                    return;
                }
                String sectionTitle = textView.getText().toString();
                boolean isSwitchOn = ((Switch) view).isChecked();
                switch (sectionTitle) {
                    case "Jobs":
                        setNotificationEnabled("notifications_jobs_screen", isSwitchOn);
                        break;
                    case "KudoZ":
                        setNotificationEnabled("notifications_kudoz_screen", isSwitchOn);
                        break;
                    case "What I\u2019m working on":
                        setNotificationEnabled("notifications_wiwo_screen", isSwitchOn);
                        break;
                }
            }
        }, 300);
    }

    private void setNotificationEnabled(String key, boolean enabled) {
        // Turning a group on opens its sub-screen and sets only its immediate-alerts preference;
        // turning it off clears every preference of the group. Example: switching KudoZ on sets
        // kudoz_immediate_alerts to true and shows the KudoZ screen.
        if (enabled) {
            showSettingsFragment(key);
            enableAlerts(key);
        } else {
            disableAlerts(key);
        }
    }


    private void enableAlerts(String key) {
        // Unknown keys write nothing.
        switch (key) {
            case "notifications_jobs_screen":
                Pref.setBoolean(NotificationType.jobs_immediate_alerts.getPrefKey(), true);
                break;
            case "notifications_kudoz_screen":
                Pref.setBoolean(NotificationType.kudoz_immediate_alerts.getPrefKey(), true);
                break;
            case "notifications_wiwo_screen":
                Pref.setBoolean(NotificationType.wiwo_immediate_alerts.getPrefKey(), true);
                break;
        }
    }

    private void disableAlerts(String key) {
        // Each group's list here is the same set isAnySettingEnabled checks, so after this call
        // that group's row reports no setting enabled.
        switch (key) {
            case "notifications_jobs_screen":
                Pref.setBoolean(NotificationType.jobs_action_taken.getPrefKey(), false);
                Pref.setBoolean(NotificationType.jobs_daily_summary.getPrefKey(), false);
                Pref.setBoolean(NotificationType.jobs_immediate_alerts.getPrefKey(), false);
                Pref.setBoolean(NotificationType.jobs_note_addition.getPrefKey(), false);
                break;
            case "notifications_kudoz_screen":
                Pref.setBoolean(NotificationType.kudoz_answer_post.getPrefKey(), false);
                Pref.setBoolean(NotificationType.kudoz_answer_selection.getPrefKey(), false);
                Pref.setBoolean(NotificationType.kudoz_daily_summary.getPrefKey(), false);
                Pref.setBoolean(NotificationType.kudoz_immediate_alerts.getPrefKey(), false);
                break;
            case "notifications_wiwo_screen":
                Pref.setBoolean(NotificationType.wiwo_daily_summary.getPrefKey(), false);
                Pref.setBoolean(NotificationType.wiwo_immediate_alerts.getPrefKey(), false);
                Pref.setBoolean(NotificationType.wiwo_reactions.getPrefKey(), false);
                break;
        }
    }

    /**
     * Main notification settings screen.
     */
    public static class NotificationPreferenceFragment extends BasePreferenceFragment {
        /**
         * Assigned in onCreate and read by updateDoNotDisturbSummary on every resume, so returning
         * from the do-not-disturb screen refreshes its summary.
         */
        Preference doNotDisturbPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.pref_notifications);
            setHasOptionsMenu(true);

            Preference newMessageRingtonePreference = findPreference("notifications_new_poll_ringtone");
            bindPreferenceSummary(newMessageRingtonePreference);

            doNotDisturbPreference = findPreference("notifications_do_not_disturb_screen");

            // Layouts are chosen here, again in onStart and whenever the master notifications
            // switch changes, so the group rows follow the currently stored preferences.
            updateScreenLayouts();

            Preference gcmPreference = findPreference("settings_get_key");


            // The key-sharing entry is removed from the general category for users outside the
            // whitelist; for whitelisted users a click registers the device with the current FCM
            // token and device model, then offers the token as plain text through a share chooser.
            if (gcmPreference != null) {
                if (!AppUtils.isCurrentUserInWhitelist()) {
                    PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("settingsGeneral");
                    preferenceCategory.removePreference(gcmPreference);
                } else {
                    gcmPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            String token = FirebaseInstanceId.getInstance().getToken();
                            ApiClient.registerDevice2(getActivity(), new RegisterDevice(token, Build.MODEL), null);
                            Log.d("DBG", "onPreferenceClick");
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, token);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FCM token");
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "How do you want to share?"));
                            return true;
                        }
                    });
                }
            }

            // This key must exist in the loaded XML for the listener to be attached; returning
            // true lets the new value be stored.
            findPreference("notifications_use")
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object o) {
                            updateScreenLayouts();
                            return true;
                        }
                    });
        }

        @Override
        public void onStart() {
            super.onStart();
            updateScreenLayouts();
        }

        /**
         * For each of the three groups the row gets the checked layout when at least one of its
         * preferences is on, otherwise the unchecked one. Example: if only wiwo_reactions is true,
         * the wiwo row gets preference_item_checked while the other rows depend on their own keys.
         */
        private void updateScreenLayouts() {
            PreferenceScreen jobsScreen = (PreferenceScreen) findPreference("notifications_jobs_screen");
            boolean isAnyJobsScreenSettingEnabled = isAnySettingEnabled("notifications_jobs_screen");
            if (isAnyJobsScreenSettingEnabled) {
                jobsScreen.setLayoutResource(R.layout.preference_item_checked);
            } else {
                jobsScreen.setLayoutResource(R.layout.preference_item_unchecked);
            }

            PreferenceScreen kudozScreen = (PreferenceScreen) findPreference("notifications_kudoz_screen");
            boolean isAnyKudozScreenSettingEnabled = isAnySettingEnabled("notifications_kudoz_screen");
            if (isAnyKudozScreenSettingEnabled) {
                kudozScreen.setLayoutResource(R.layout.preference_item_checked);
            } else {
                kudozScreen.setLayoutResource(R.layout.preference_item_unchecked);
            }

            PreferenceScreen wiwoScreen = (PreferenceScreen) findPreference("notifications_wiwo_screen");
            boolean isAnyWiwoScreenSettingEnabled = isAnySettingEnabled("notifications_wiwo_screen");
            if (isAnyWiwoScreenSettingEnabled) {
                wiwoScreen.setLayoutResource(R.layout.preference_item_checked);
            } else {
                wiwoScreen.setLayoutResource(R.layout.preference_item_unchecked);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            getActivity().setTitle(R.string.title_activity_settings);
            updateDoNotDisturbSummary();
        }

        private void updateDoNotDisturbSummary() {
            // Example: with rules on and stored times 22:00 and 07:00 the summary reads From 22:00
            // to 07:00.
            if (Pref.getBoolean("notifications_do_not_disturb_use")) {
                doNotDisturbPreference.setSummary("From " + Pref.getString("notifications_do_not_disturb_start")
                        + " to " + Pref.getString("notifications_do_not_disturb_end"));

            } else {
                doNotDisturbPreference.setSummary("Rules disabled");
            }
        }
    }

    /**
     * Returns whether any preference of the group named by the screen key is true; unknown keys
     * give false. The lists must stay in step with disableAlerts so that switching a group off
     * leaves its row unchecked.
     */
    private static boolean isAnySettingEnabled(String key) {
        switch (key) {
            case "notifications_jobs_screen":
                return (Pref.getBoolean(NotificationType.jobs_action_taken.getPrefKey())
                        || Pref.getBoolean(NotificationType.jobs_daily_summary.getPrefKey())
                        || Pref.getBoolean(NotificationType.jobs_immediate_alerts.getPrefKey())
                        || Pref.getBoolean(NotificationType.jobs_note_addition.getPrefKey()));
            case "notifications_kudoz_screen":
                return (Pref.getBoolean(NotificationType.kudoz_answer_post.getPrefKey())
                        || Pref.getBoolean(NotificationType.kudoz_answer_selection.getPrefKey())
                        || Pref.getBoolean(NotificationType.kudoz_daily_summary.getPrefKey())
                        || Pref.getBoolean(NotificationType.kudoz_immediate_alerts.getPrefKey()));
            case "notifications_wiwo_screen":
                return (Pref.getBoolean(NotificationType.wiwo_daily_summary.getPrefKey())
                        || Pref.getBoolean(NotificationType.wiwo_immediate_alerts.getPrefKey())
                        || Pref.getBoolean(NotificationType.wiwo_reactions.getPrefKey()));
            default:
                return false;
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {

        // Opens the sub-screen by the preference key and returns true so the framework does not
        // start a fragment itself.
        showSettingsFragment(pref.getKey());
        return true;
    }


    private void showSettingsFragment(String key) {
        BasePreferenceFragment newFragment;
        // Any key other than the three group screens, such as the do-not-disturb screen key, opens
        // the do-not-disturb fragment.
        switch (key) {
            case "notifications_jobs_screen":
                newFragment = new JobsPreferenceFragment();
                break;
            case "notifications_wiwo_screen":
                newFragment = new WiwoPreferenceFragment();
                break;
            case "notifications_kudoz_screen":
                newFragment = new KudozPreferenceFragment();
                break;
            default:
                newFragment = new DoNotDisturbPreferenceFragment();
                break;
        }
        // Added to the back stack so Back returns to the main list; commitAllowingStateLoss lets
        // the commit go through after state has been saved, as can happen from the delayed switch
        // callback, at the cost of the transaction being lost if the activity is later restored.
        getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, newFragment)
                .addToBackStack("")
                .commitAllowingStateLoss();
    }

    public static class JobsPreferenceFragment extends BasePreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_jobs);
            // The jobs group's immediate alerts and daily summary switches cannot both be on.
            linkSwitchesExclusively(this, NotificationType.jobs_immediate_alerts.getPrefKey(), NotificationType.jobs_daily_summary.getPrefKey());
        }
    }

    public static class KudozPreferenceFragment extends BasePreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_kudoz);
            setScreenTitle(R.string.title_pref_kudoz);
            linkSwitchesExclusively(this, NotificationType.kudoz_immediate_alerts.getPrefKey(), NotificationType.kudoz_daily_summary.getPrefKey());
        }
    }

    public static class WiwoPreferenceFragment extends BasePreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_wiwo);
            setScreenTitle(R.string.title_pref_wiwo);
            linkSwitchesExclusively(this, NotificationType.wiwo_immediate_alerts.getPrefKey(), NotificationType.wiwo_daily_summary.getPrefKey());
        }
    }

    public static class DoNotDisturbPreferenceFragment extends BasePreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_do_not_disturb);
            setScreenTitle(R.string.notifications_do_not_disturb_screen_title);

            Preference useDoNotDisturbPreference = findPreference("notifications_do_not_disturb_use");
            useDoNotDisturbPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // When rules are switched on and a start or end time was never stored, the
                    // time currently shown in that preference's summary is saved, so the stored
                    // values match what the user sees; TimePreference builds that summary from its
                    // hour and minute.
                    if ((Boolean) newValue) {
                        String fromTime = Pref.getStringOrDefault("notifications_do_not_disturb_start", "");
                        if (fromTime.isEmpty()) {
                            fromTime = findPreference("notifications_do_not_disturb_start").getSummary().toString();
                            Pref.setString("notifications_do_not_disturb_start", fromTime);
                        }
                        String toTime = Pref.getStringOrDefault("notifications_do_not_disturb_end", "");
                        if (toTime.isEmpty()) {
                            toTime = findPreference("notifications_do_not_disturb_end").getSummary().toString();
                            Pref.setString("notifications_do_not_disturb_end", toTime);
                        }
                    }
                    return true;
                }
            });

            bindPreferenceSummary(findPreference("notifications_do_not_disturb_start"));
            bindPreferenceSummary(findPreference("notifications_do_not_disturb_end"));

        }
    }

    /**
     * Makes two switch preferences exclusive: turning either one on clears the other in Pref and
     * unchecks its switch, while turning one off leaves the other alone. Example: with daily
     * summary on, turning immediate alerts on sets daily summary to false. Both listeners return
     * true, so the new value is accepted, and both keys must exist in the fragment as
     * SwitchPreferences.
     */
    private static void linkSwitchesExclusively(BasePreferenceFragment prefFragment,
                                                String firstKey, final String secondKey) {
        SwitchPreference first = (SwitchPreference) prefFragment.findPreference(firstKey);
        final SwitchPreference second = (SwitchPreference) prefFragment.findPreference(secondKey);
        first.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if ((Boolean) newValue) {
                    boolean secondValue = Pref.getBoolean(secondKey);
                    if (secondValue) {
                        Pref.setBoolean(secondKey, false);
                        second.setChecked(false);
                    }
                }
                return true;
            }
        });
        // Final copies let the second listener reach the first key and switch.
        final String firstKeyFinal = firstKey;
        final SwitchPreference firstFinal = first;
        second.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if ((Boolean) newValue) {
                    boolean firstValue = Pref.getBoolean(firstKeyFinal);
                    if (firstValue) {
                        Pref.setBoolean(firstKeyFinal, false);
                        firstFinal.setChecked(false);
                    }
                }
                return true;
            }
        });
    }
}
