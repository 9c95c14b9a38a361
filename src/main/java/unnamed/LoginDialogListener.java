/*
 * Handles a click on the login line of the user info view, choosing a dialog by the stored login
 * string. A non-empty string means a session exists, so the dialog asks to confirm logout. An
 * empty string offers login, register-and-login or register, each handled by a listener that
 * reaches the activity through view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.UserInfoActivity;

final class LoginDialogListener implements android.view.View.OnClickListener {

	/**
	 * The dialog button listeners read this to reach the hosting activity.
	 */
	final UserInfoView view;
	private String loginStr;

	LoginDialogListener(final UserInfoView infoView, final UserInfoActivity activity, final String loginStr) {
		view = infoView;
		this.loginStr = loginStr;
	}

	public final void onClick(final View v) {
		if(!loginStr.equals(""))
		{
			new AlertDialog.Builder(view.activity)
			.setIcon(2130837615)
			.setTitle(R.string.Notice)
			.setMessage(R.string.logout_confirm)
			.setPositiveButton(R.string.Yes, new LogoutListener(this))
			.setNegativeButton(R.string.No, new CancelListener(this))
			.show();
		}
		else
		{
			new AlertDialog.Builder(view.activity)
			.setIcon(2130837615)
			.setTitle(R.string.Notice)
			.setMessage(view.activity.getString(R.string.login_or)) 
			.setPositiveButton(R.string.UserLogin, new LoginChoiceListener(this))
			.setNeutralButton(R.string.UserRegAndLogin, new RegisterClickListener(this))
			.setNegativeButton(R.string.UserReg, new RegisterDialogListener(this))
			.show();
		}
	}
}
