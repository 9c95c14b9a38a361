/*
 * On a new check interval, updates the summary, stores the value and, in "http" mode, restarts
 * CheckNewService.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client2123653.CheckNewService;
import cn.ralrotra.client2123653.LocalSettingsActivity;
import cn.ralrotra.client2123653.R;

public final class IntervalPreferenceListener implements android.preference.Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
    private ListPreference preference;
    
	public IntervalPreferenceListener(LocalSettingsActivity localsettingsactivity, ListPreference listpreference) {
		activity = localsettingsactivity;
		preference = listpreference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference1, Object obj) {
		int i;
		// Finds the position of the chosen value among the three; the summary changes only on a
		// match.
		for (i = 0; i < 3 && !activity.intervalValues[i].equals(obj); ++i);
		// With no match, the summary keeps its old text, but the value below is still saved.
		if (i < 3) preference.setSummary(activity.intervalEntries[i]);
		
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client2123653_preferences", 0).edit();
		// Stored as the raw string from the list.
		editor.putString("interval", (String) obj);
		editor.commit();
		
		// The service is stopped and then started again, so a new instance is running after the
		// change; in other modes no service is touched.
		if (activity.getString(R.string.checknew_mode).equals("http")) {
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));	
		}
		
		return true;
	}
}
