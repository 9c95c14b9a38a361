/*
 * Dialog button handler that ignores its ShareActivity argument and does nothing when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.ShareActivity;

public final class DoNothingDialogListener implements
		DialogInterface.OnClickListener {
	public DoNothingDialogListener(ShareActivity shareActivity) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
