/*
 * Negative-button handler of the exit dialogs; it only sets RESULT_CANCELED, so the activity stays
 * open while the dialog closes on its own.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

	public CancelDialogListener(HtmlModeActivity javaActivity) {
		this.activity = javaActivity;
	}

	private HtmlModeActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.setResult(Activity.RESULT_CANCELED);
	}
}
