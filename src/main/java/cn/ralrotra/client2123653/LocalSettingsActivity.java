/*
 * Builds the settings screen from the local_settings XML, then gives each of its five preferences
 * a summary of its current state and a change listener made with both the activity and that
 * preference. The two checkboxes show a started or not-started tip. The interval shows the label
 * of its chosen entry. The two hour lists show their stored value followed by an hour suffix. The
 * interval arrays are loaded first and kept in public fields for code that holds this activity.
 */
package cn.ralrotra.client2123653;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * Local settings: background notification, vibrate, check interval and the start/end hour. The
 * values live in the default preferences file "cn.ralrotra.client2123653_preferences".
 */
public class LocalSettingsActivity extends PreferenceActivity {

    /** Values and labels of the interval list (the same arrays as the ListPreference). */
    public String[] intervalValues;
    public CharSequence[] intervalEntries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arrays are loaded before the preferences are added, so they are already set by the
        // time any change listener can run.
        intervalValues = getResources().getStringArray(R.array.settings_interval_values);
        intervalEntries = getResources().getTextArray(R.array.settings_interval_entries);
        addPreferencesFromResource(R.xml.local_settings);

        CheckBoxPreference bgNotification = (CheckBoxPreference) findPreference("bgnotification");
        bgNotification.setSummary(getString(bgNotification.isChecked() ? R.string.tip_has_start : R.string.tip_not_start));
        bgNotification.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, bgNotification));

        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(getString(vibrate.isChecked() ? R.string.tip_has_start : R.string.tip_not_start));
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

        ListPreference interval = (ListPreference) findPreference("interval");
        // getEntry gives the label that matches the stored value, not the raw value, and is null
        // when no entry matches.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));

        ListPreference startTime = (ListPreference) findPreference("starttime");
        // For example, a stored value "8" shows as "8" followed by the config_hour string.
        startTime.setSummary(startTime.getValue() + getString(R.string.config_hour));
        startTime.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, startTime));

        ListPreference endTime = (ListPreference) findPreference("endtime");
        endTime.setSummary(endTime.getValue() + getString(R.string.config_hour));
        endTime.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, endTime));
    }
}
