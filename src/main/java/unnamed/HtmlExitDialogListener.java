/*
 * Exit-dialog positive action that holds the activity directly: sets RESULT_OK, calls
 * MyApplication's exitApp, then stops the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.HtmlModeActivity;
import cn.ralrotra.client2123653.MyApplication;

public final class HtmlExitDialogListener implements DialogInterface.OnClickListener {

	private HtmlModeActivity activity;

	public HtmlExitDialogListener(HtmlModeActivity javaActivity) {
		this.activity = javaActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
