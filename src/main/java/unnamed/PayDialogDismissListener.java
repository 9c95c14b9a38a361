/*
 * Dialog button on PaylistActivity that closes the dialog, returns the action's uiControl value as
 * the activity result, and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.PaylistActivity;

public final class PayDialogDismissListener implements DialogInterface.OnClickListener {

	public PayDialogDismissListener(PaylistActivity javaActivity) {
		this.activity = javaActivity;
	}

	private PaylistActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.setResult(this.activity.action.uiControl);
		this.activity.finish();
	}
}
