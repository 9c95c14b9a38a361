/*
 * Stores the vibrate checkbox state under "vibrate" and switches the summary between the started
 * and not-started texts.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client2123653.LocalSettingsActivity;
import cn.ralrotra.client2123653.R;

public final class VibratePreferenceListener implements android.preference.Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference	preference;
	
	public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference changed, Object newValue) {
		// newValue is the new checked state; the cast assumes a Boolean, as a CheckBoxPreference
		// supplies.
		String summary = (Boolean)newValue ? activity.getString(R.string.tip_has_start) : activity.getString(R.string.tip_not_start);
		preference.setSummary(summary);
		
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client2123653_preferences", 0).edit();
		editor.putBoolean("vibrate", (Boolean)newValue);
		editor.commit();
		// Returning true lets the checkbox take the new state.
		return true;
	}
	
}
