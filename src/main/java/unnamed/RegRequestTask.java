/*
 * Background registration request. It builds a URL holding the username, the phone and email when
 * present, and the common params, then posts the password as a form pair through HttpClient.post.
 * The reply is parsed as a LoginResult. On success it stores the login string in ServerConfig and
 * in the "login" preferences, sets RESULT_OK and finishes the activity. Any exception is only
 * printed, and the form stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client2123653.RegActivity;

import java.net.URLEncoder;

final class RegRequestTask implements Runnable {

	private RegSubmitListener listener;

	private String username;
	private String password;
	private String phone;
	private String email;

	RegRequestTask(RegSubmitListener listener, String username, String password, String phone,
			String email) {
		this.listener = listener;
		this.username = username;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}

	public final void run() {
		try {
			RegActivity activity = listener.form.activity;
			String username = this.username;
			String password = this.password;
			String phone = this.phone;
			String email = this.email;

			// The one-argument URLEncoder.encode uses the platform's default charset.
			String triggerUrl = ServerConfig.getBaseUrl(activity, "") + "/passport/UserReg." + ServerConfig.pageExtension
					+ "?UserName=" + URLEncoder.encode(username)
					+ ServerConfig.getCommonParams(activity);
			// Phone and email are added only when non-empty; RegSubmitListener passes trimmed
			// text, so input made only of spaces is left out.
			if (phone != null && !phone.equals("")) {
				triggerUrl = triggerUrl + "&UserPhone=" + URLEncoder.encode(phone);
			}

			if (email != null && !email.equals("")) {
				triggerUrl = triggerUrl + "&UserEmail=" + URLEncoder.encode(email);
			}

			// The password goes in the post body as an ActionPair rather than in the URL.
			String loginData = HttpClient.post(triggerUrl, new ActionPair[] {new ActionPair(null, "PassWord", password)});
			LoginResult result = new LoginResult(loginData);
			if (result.status.success) {
				ServerConfig.loginStr = result.loginStr;

				SharedPreferences.Editor loginPreferences = activity.getSharedPreferences("login", 0).edit();
				loginPreferences.putString("loginstr", result.loginStr);
				loginPreferences.putString("username", this.username);
				// Only the login string and username are kept; the stored password is set to an
				// empty string.
				loginPreferences.putString("password", "");
				loginPreferences.commit();

				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
