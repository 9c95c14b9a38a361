package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2123653.LocalSettingsActivity;
import cn.ralrotra.client2123653.R;

public final class VibratePreferenceListener implements android.preference.Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference	preference;
	
	public VibratePreferenceListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference) {
		activity = localsettingsactivity;
		preference = checkboxpreference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference1, Object obj) {
		// The summary shows whether vibration is on.
		String s = (Boolean)obj ? activity.getString(R.string.tip_has_start) : activity.getString(R.string.tip_not_start);
		preference.setSummary(s);
		
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client2123653_preferences", 0).edit();
		editor.putBoolean("vibrate", (Boolean)obj);
		editor.commit();
		// Returning true lets the preference keep the new value.
		return true;
	}
	
}
