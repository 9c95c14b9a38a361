/*
 * Reacts to the background-notification checkbox by starting or stopping a checker service, then
 * updating the summary and the stored flag. The service depends on the checknew_mode string:
 * "http" selects CheckNewService, "socket" selects TuisongService, and any other value starts or
 * stops neither. Returning true lets the checkbox take the new state.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2123653.CheckNewService;
import cn.ralrotra.client2123653.LocalSettingsActivity;
import cn.ralrotra.client2123653.R;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyPreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference	preference;
	
	public BackgroundNotifyPreferenceListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference) {
		activity = localsettingsactivity;
		preference = checkboxpreference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference1, Object obj) {
		// Uses the same preferences file as the other settings listeners, so the key
		// "bgnotification" is shared with whatever reads it.
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client2123653_preferences", 0).edit();
		// obj is the new checked state as a Boolean.
		if ((Boolean)obj) {
			if (activity.getString(R.string.checknew_mode).equals("http")) {
				activity.startService(new Intent(activity, CheckNewService.class));
			}
			if (activity.getString(R.string.checknew_mode).equals("socket")) {
				activity.startService(new Intent(activity, TuisongService.class));
			}
			preference.setSummary(activity.getString(R.string.tip_has_start));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			if (activity.getString(R.string.checknew_mode).equals("http")) {
				activity.stopService(new Intent(activity, CheckNewService.class));
			}
			if (activity.getString(R.string.checknew_mode).equals("socket")) {
				activity.stopService(new Intent(activity, TuisongService.class));
			}
			preference.setSummary(activity.getString(R.string.tip_not_start));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		return true;
	}	
}
