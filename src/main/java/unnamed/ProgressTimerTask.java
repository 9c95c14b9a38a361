/*
 * Periodic tick scheduled by MediaPreparedListener; it posts a ProgressUpdateRunnable to the
 * activity's handler so the views are updated there rather than on the executor thread.
 */
package unnamed;

import cn.ralrotra.client2123653.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable
{

	final MediaPreparedListener listener;

	ProgressTimerTask(MediaPreparedListener listener)
	{
		this.listener = listener;
	}

	public final void run()
	{
		MediaPlayerActivity.getHandler(this.listener.activity).post(new ProgressUpdateRunnable(this));
	}
}
