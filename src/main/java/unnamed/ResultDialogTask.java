/*
 * Shows an action result to the user for an ActionProgressTask. If the result header carries
 * actions, the first action goes with the header's message and success flag to
 * AlertDialogActivity, which is started for a result. Otherwise a notice dialog shows the message,
 * and ResultDialogListener handles its OK button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.component.AlertDialogActivity;

import java.io.Serializable;

final class ResultDialogTask implements Runnable {
	final ActionProgressTask owner;
	final ResultInfo result;

	ResultDialogTask(final ActionProgressTask task,
			final ResultInfo info) {
		owner = task;
		result = info;
	}

	public final void run() {
		if (result.header.actions != null && result.header.actions.size() > 0) {
			final Intent intent = new Intent(owner.activity,
					AlertDialogActivity.class);

			intent.putExtra("ReturnCode", result.header.message);
			intent.putExtra("Status", result.header.success);
			// Only the first action and its UI control are passed on; the others are not
			// forwarded.
			intent.putExtra("UIControl", ((ActionItem) result.header.actions.get(0)).uiControl);
			intent.putExtra("ActionItem", (Serializable) result.header.actions.get(0));

			// 60234 identifies this request when the result comes back
			owner.activity.startActivityForResult(intent, 60234);
		}
		else {
			// Without actions, the server's message is shown.
			new AlertDialog.Builder(owner.activity)
			.setIcon(2130837615)
			.setTitle(R.string.Notice).setMessage(result.header.message)
			.setNegativeButton(R.string.OK,
					new ResultDialogListener(this)).show();
		}
	}
}
