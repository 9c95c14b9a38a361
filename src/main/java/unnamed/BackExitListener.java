/*
 * Positive action of the exit dialog built by BackNavigationListener: sets RESULT_OK on that
 * listener's activity, asks MyApplication to exit, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.MyApplication;

final class BackExitListener implements android.content.DialogInterface.OnClickListener {

	private BackNavigationListener owner;

	BackExitListener(BackNavigationListener backNavigationListener) {
		this.owner = backNavigationListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.owner.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
