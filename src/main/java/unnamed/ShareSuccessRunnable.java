/*
 * Posted by ShareTask only on its non-success branch; it shows the status message of the API form
 * stored on the activity.
 */
package unnamed;

import cn.ralrotra.client2123653.ShareActivity;

final class ShareSuccessRunnable implements Runnable {

	private ShareTask task;

	ShareSuccessRunnable(ShareTask task) {
		this.task = task;
	}

	public final void run() {
		ShareActivity.showMessage(this.task.listener.activity, this.task.listener.activity,
				ShareActivity.getApiForm(this.task.listener.activity).status.message);
	}
}
