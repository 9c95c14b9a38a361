/*
 * Toggles playback. When the player is playing, it shows the play icon and pauses; otherwise it
 * shows the pause icon and starts. The icon always shows what the next tap will do.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.MediaPlayerActivity;
import cn.ralrotra.client2123653.R;

public final class PlayPauseClickListener implements View.OnClickListener {
	
	private MediaPlayerActivity activity;
	
	public PlayPauseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (MediaPlayerActivity.getPlayer(this.activity).isPlaying()) {
			MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.play);
			MediaPlayerActivity.getPlayer(this.activity).pause();
		} else {
			MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.pause);
			MediaPlayerActivity.getPlayer(this.activity).start();
		}
	}
}
