/*
 * Seeks the player when the user drags the seek bar, setting a time in proportion to the clip's
 * duration. Progress changes not made by the user, such as those from ProgressUpdateRunnable, are
 * ignored, so they never cause a seek.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client2123653.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	private MediaPlayerActivity activity;
	
	public MediaSeekListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Example: progress 250 of max 1000 on a 120000 ms clip seeks to 30000 ms. Multiplying
			// by 1.0 keeps the division fractional.
			MediaPlayerActivity.getPlayer(this.activity).seekTo(
				(int) (((progress * 1.0) / seekBar.getMax()) * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) { }

	public final void onStopTrackingTouch(SeekBar seekBar) { }
}
