/*
 * Posted to the share activity's handler when ShareTask throws; it shows the exception's message
 * through ShareActivity.showMessage.
 */
package unnamed;

import cn.ralrotra.client2123653.ShareActivity;

final class ShareErrorRunnable implements Runnable {

	private ShareTask task;
	private Exception error;

	ShareErrorRunnable(ShareTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		ShareActivity.showMessage(this.task.listener.activity, this.task.listener.activity,
				error.getMessage());
	}
}
