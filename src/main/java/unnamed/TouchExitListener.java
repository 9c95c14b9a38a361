/*
 * Positive action of the exit dialog from HtmlDragTouchListener: sets RESULT_OK on that listener's
 * activity, calls exitApp, then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.MyApplication;

final class TouchExitListener implements DialogInterface.OnClickListener {

	private HtmlDragTouchListener owner;

	TouchExitListener(HtmlDragTouchListener onDragTouchListener) {
		this.owner = onDragTouchListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.owner.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
