/*
 * Shows the outcome of a page request. A result carrying actions sends its first action, message,
 * status and UI control to the alert dialog activity, answering under request code 60234. A null
 * result, null list or empty list gets a plain alert with the given message and a negative button.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client2123653.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultDialogRunnable implements Runnable {
	private Activity activity;
	private String message;
	private PageResult result;

	ResultDialogRunnable(PageResult result, Activity activity, String message) {
		this.result = result;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		if (result != null && result.actions != null && result.actions.size() > 0) {
			Intent intent = new Intent(activity, AlertDialogActivity.class);
			intent.putExtra("ReturnCode", result.message);
			intent.putExtra("Status", result.success);
			intent.putExtra("UIControl", ((ActionItem)result.actions.get(0)).uiControl);
			intent.putExtra("ActionItem", (Serializable)result.actions.get(0));
			activity.startActivityForResult(intent, 60234);
		} else {
			new AlertDialog.Builder(activity).setIcon(2130837615).setTitle(2131165219).setMessage(message).setNegativeButton(2131165220, new ResultDialogNegativeListener(this)).show();
		}
	}
}
