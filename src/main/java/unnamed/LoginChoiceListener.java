/*
 * Handles the user-login choice of the login dialog. It opens LoginActivity with the "isExtends"
 * flag set, then finishes the user info activity, reached through the owning LoginDialogListener's
 * view.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2123653.LoginActivity;

final class LoginChoiceListener implements DialogInterface.OnClickListener {
	private LoginDialogListener dialogListener;


	LoginChoiceListener(final LoginDialogListener listener) {
		dialogListener = listener;
	}

	public final void onClick(final DialogInterface paramDialogInterface,
			final int paramInt) {
		final Intent localIntent = new Intent();
		localIntent.setClass(dialogListener.view.activity, LoginActivity.class);
		localIntent.putExtra("isExtends", true);
		dialogListener.view.activity.startActivity(localIntent);
		//启动登录界面时，把Userinfo界面关闭
		dialogListener.view.activity.finish();
	}
}
