/*
 * Background task that registers the device with the server automatically. On the UI thread, after
 * success, it stores the returned login string, user name and password in the login preferences,
 * marks the app as logged in and notifies the main activity. Whether a dialog shows the new
 * credentials depends on a string resource.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client2123653.main;

import java.net.URLEncoder;

public final class RegisterTask extends AsyncTask {
	private Context context;
	private String title;
	/**
	 * Stays false if the request throws, so onPostExecute then saves nothing.
	 */
	private boolean succeeded = false;
	private RegisterResponse response;

	public RegisterTask(Context context) {
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] os) {
		try {
			// Example: "<server>/passport/UserRegAuto.<ext>?DevName=<name>" followed by the common
			// parameters.
			String url = ServerConfig.getBaseUrl(context, "") + "/" + "passport" + "/" + "UserRegAuto" + "." + ServerConfig.pageExtension + "?DevName=" + URLEncoder.encode(context.getString(2131165517)) + ServerConfig.getCommonParams(context);
			response = new RegisterResponse(HttpClient.fetch(context, url, 0, false, true));
			succeeded = response.status.success;
			title = response.status.message;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return succeeded;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (succeeded) {
			// The login string is set in the shared server config as well as in preferences.
			ServerConfig.loginStr = response.loginStr;
			String password = response.password;
			if (context.getString(2131165512).equals("")) {
				new AlertDialog.Builder(context).setIcon(2130837615).setTitle(title).setMessage(context.getString(2131165255) + "：\n\n" + context.getString(2131165246) + "：" + response.userName + "\n" + context.getString(2131165243) + "：" + password + "\n\n" + context.getString(2131165381)).show();
			}
			SharedPreferences.Editor editor = context.getSharedPreferences("login", 0).edit();
			editor.putString("loginstr", response.loginStr);
			editor.putString("username", response.userName);
			editor.putString("password", password);
			// commit writes the preferences synchronously, before the logged-in flag is set and
			// the activity is told.
			editor.commit();
			main.loggedIn = true;
			AppUtils.log("reg success");
			main.onUserRegistered(context);
		}
		super.onPostExecute(result);
	}
}
