/*
 * Dialog button handler that sets the activity's result to cancelled; it does not finish the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.main;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
	private main activity;

	public CancelOnClickListener(main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
	}
}
