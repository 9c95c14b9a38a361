/*
 * Once the media player is prepared, hides the loading view, shows the time view and sets the
 * title text to "film". It then starts playback and schedules ProgressTimerTask on the activity's
 * executor.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client2123653.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MediaPlayerActivity activity;

	public MediaPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public final void onPrepared(MediaPlayer player) {
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleView(this.activity).setText("film");
		player.start();
		
		// The first tick comes after 1000 ms and then one every 1000 ms. Each tick posts through
		// the activity's handler instead of touching views from the executor thread.
		MediaPlayerActivity.getExecutor(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
}
