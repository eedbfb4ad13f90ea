package com.bratedex.ui.settings;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.text.TextUtils;

/**
 * Base of the settings screens shown by SettingsActivity. It keeps preference summaries in step
 * with their stored values and sets the screen title.
 */
public class BasePreferenceFragment extends PreferenceFragment {

    /**
     * Shows the new value as the summary: the entry of a list, the title of a ringtone ("Silent"
     * for none), otherwise the value itself. Returning true lets the value be stored.
     */
    private static final Preference.OnPreferenceChangeListener summaryUpdater = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            String stringValue = value == null ? "" : value.toString();

            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(stringValue);
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
            } else if (preference instanceof RingtonePreference) {
                if (TextUtils.isEmpty(stringValue)) {
                    preference.setSummary("Silent");
                } else {
                    Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(stringValue));
                    preference.setSummary(ringtone == null ? null : ringtone.getTitle(preference.getContext()));
                }
            } else {
                preference.setSummary(stringValue);
            }
            return true;
        }
    };

    /**
     * Shows the stored value as the preference's summary now and after every change.
     */
    protected void bindPreferenceSummary(Preference preference) {
        if (preference == null) {
            return;
        }
        preference.setOnPreferenceChangeListener(summaryUpdater);

        Object stored = PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                .getAll().get(preference.getKey());
        summaryUpdater.onPreferenceChange(preference, stored);
    }

    protected void setScreenTitle(int titleResId) {
        if (getActivity() != null) {
            getActivity().setTitle(titleResId);
        }
    }
}
