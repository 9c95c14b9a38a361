/*
 * Saves the chosen end hour under "endtime" and shows it in the preference summary; returning true
 * lets the list keep the new value.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2123653.LocalSettingsActivity;
import cn.ralrotra.client2123653.R;

public final class EndTimePreferenceListener implements android.preference.Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
    private ListPreference preference;
    
	public EndTimePreferenceListener(LocalSettingsActivity localsettingsactivity, ListPreference listpreference) {
		activity = localsettingsactivity;
		preference = listpreference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference1, Object obj) {
		// The summary is the raw value followed by the config_hour text; for example, a choice of
		// "22" shows "22" plus that suffix.
		preference.setSummary((new StringBuilder()).append((String) obj)
                .append(activity.getString(R.string.config_hour)).toString());
		
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client2123653_preferences", 0).edit();
		// The value is stored as the string the list supplied, not as a number, so readers must
		// parse it.
		editor.putString("endtime", (String) obj);
		editor.commit();
		
		return true;
	}
	
}
