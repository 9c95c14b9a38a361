/*
 * Saves the chosen start hour under "starttime" and shows it in the preference summary; returning
 * true lets the list keep the new value.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2123653.LocalSettingsActivity;
import cn.ralrotra.client2123653.R;

public final class StartTimePreferenceListener implements android.preference.Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
    private ListPreference preference;
    
	public StartTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference changed, Object newValue) {
		// The summary is the raw value followed by the config_hour text; for example, a choice of
		// "8" shows "8" plus that suffix.
		preference.setSummary((new StringBuilder()).append((String) newValue)
                .append(activity.getString(R.string.config_hour)).toString());
		
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client2123653_preferences", 0).edit();
		// Stored as the list's string value, so readers must parse it as a number themselves.
		editor.putString("starttime", (String) newValue);
		editor.commit();
		
		return true;
	}
	
}
