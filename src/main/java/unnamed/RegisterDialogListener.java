/*
 * Opens the registration screen with the "isExtends" extra set to true, then closes the activity
 * of the login dialog, which it reaches through the LoginDialogListener it holds.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2123653.RegActivity;

final class RegisterDialogListener implements DialogInterface.OnClickListener {

	private LoginDialogListener dialogListener;


	RegisterDialogListener(final LoginDialogListener listener) {
		dialogListener = listener;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent localIntent = new Intent();
		localIntent.setClass(dialogListener.view.activity, RegActivity.class);
		localIntent.putExtra("isExtends", true);
		dialogListener.view.activity.startActivity(localIntent);
		// Finishing after startActivity takes the login screen off the back stack, so Back from
		// registration does not return to it.
		dialogListener.view.activity.finish();
	}
}
