/*
 * Handles confirmation of logout. It clears the in-memory login string and the saved login, user
 * name and password. It then sets result code 1 on the user info activity, clears the stored TSID
 * and send flag in the default preferences, and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutListener implements android.content.DialogInterface.OnClickListener {
	private LoginDialogListener dialogListener;


	LogoutListener(final LoginDialogListener listener) {
		dialogListener = listener;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		ServerConfig.loginStr = "";
		final SharedPreferences.Editor localEditor = dialogListener.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		localEditor.putString("loginstr", "");
		localEditor.putString("username", "");
		localEditor.putString("password", "");
		// commit writes synchronously, so the cleared login is stored before the activity
		// finishes.
		localEditor.commit();
		dialogListener.view.activity.setResult(1);

		SharedPreferences preferences = dialogListener.view.activity.getBaseContext()
				.getSharedPreferences("cn.ralrotra.client2123653_preferences", Context.MODE_PRIVATE);
		PreferencesWrapper prefs = new PreferencesWrapper(preferences);
		//删除本地TSID
		prefs.putString("TSID", "");
		//删除发送成功标记
		prefs.putBoolean("haveSend", false);

		dialogListener.view.activity.finish();
	}
}
