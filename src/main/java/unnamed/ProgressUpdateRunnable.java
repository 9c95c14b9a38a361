/*
 * While the player is playing, writes the current position and the duration, both through
 * formatTime, into the time view as "current / duration". It also moves the seek bar to the
 * matching fraction of its max. While paused, nothing changes.
 */
package unnamed;

import cn.ralrotra.client2123653.MediaPlayerActivity;

final class ProgressUpdateRunnable implements Runnable {
	
	private ProgressTimerTask timerTask;

	ProgressUpdateRunnable(ProgressTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	public final void run() {
		MediaPlayerActivity activity = this.timerTask.listener.activity;
		
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			float currentPosition = MediaPlayerActivity.getPlayer(activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(activity).getDuration();
			MediaPlayerActivity.getTimeView(activity).setText(
					MediaPlayerActivity.formatTime((int) currentPosition) 
					+ " / "
					+ MediaPlayerActivity.formatTime(duration));
			// The float position keeps the division fractional: 30000 of 120000 ms with a max of
			// 1000 gives progress 250. This change is not from the user, so MediaSeekListener does
			// not seek.
			MediaPlayerActivity.getSeekBar(activity).setProgress((int) ((currentPosition / duration) * MediaPlayerActivity.getSeekBar(activity).getMax()));
		}
	}
}
