/*
 * Positive action of the exit dialog from BackButtonListener: sets RESULT_OK on that listener's
 * activity, calls MyApplication's exitApp, then ends the process with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.MyApplication;

final class HtmlBackExitListener implements android.content.DialogInterface.OnClickListener {

	private BackButtonListener owner;

	HtmlBackExitListener(BackButtonListener backButtonListener) {
		this.owner = backButtonListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
