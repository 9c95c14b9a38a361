/*
 * Dialog button handler that, for any button, sets the PhoneGap activity's result code to 0
 * (Activity.RESULT_CANCELED) without finishing the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.PhoneGap;

public final class CancelPayDialogListener implements
		DialogInterface.OnClickListener {
	private PhoneGap phoneGap;

	public CancelPayDialogListener(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.phoneGap.setResult(0);
	}
}
