/*
 * Plays the URL in the "SourceID" extra with a MediaPlayer drawn on the layout's surface. onCreate
 * creates the handler, a single-thread scheduled executor and the player. It then attaches the
 * prepared, seek, play/pause and close listeners and starts an asynchronous prepare.
 * surfaceCreated attaches the display once the surface exists. The listeners reach the player,
 * views, executor and handler through the static getters. onDestroy stops the executor before it
 * releases the player.
 */
package cn.ralrotra.client2123653;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaCloseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the "SourceID" media URL: a loading view until prepared, then "mm:ss / mm:ss", a seek bar,
 * play/pause and close.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		this.handler = new Handler();
		// A single worker thread runs the scheduled jobs one at a time. It lives until onDestroy
		// shuts it down.
		this.executor = Executors.newSingleThreadScheduledExecutor();
		this.loadingView = findViewById(R.id.media_loading);
		this.timeView = (TextView) findViewById(R.id.media_time);
		this.titleView = (TextView) findViewById(R.id.media_title);
		this.seekBar = (SeekBar) findViewById(R.id.media_seek);
		this.playButton = (ImageView) findViewById(R.id.media_play);
		((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
		this.player = new MediaPlayer();
		this.player.setOnPreparedListener(new MediaPreparedListener(this));
		this.seekBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		this.playButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		try {
			this.player.setDataSource(getIntent().getStringExtra("SourceID"));
			// prepareAsync returns at once. The prepared listener is called only when the source
			// is ready, so playback can start only after that callback.
			this.player.prepareAsync();
		} catch (Exception e) {
			// Any exception from setting the source or starting the prepare ends here. A long
			// toast shows the message, and the activity stays open.
			Toast.makeText(this, getString(R.string.tip_error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// shutdownNow drops queued jobs and interrupts a running one, and this happens before the
		// player is released.
		this.executor.shutdownNow();
		this.player.release();
		super.onDestroy();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The display is bound here rather than in onCreate because the surface only exists once
		// this callback fires.
		this.player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** Milliseconds as "mm:ss". */
	public static String formatTime(int millis) {
		// Integer division drops the leftover milliseconds. For example, 125999 ms is 125 s, which
		// is 2 min and 5 s, shown as "02:05". Minutes above 99 widen the field, so 6000000 ms
		// gives "100:00".
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity a) { return a.player; }

	public static ImageView getPlayButton(MediaPlayerActivity a) { return a.playButton; }

	public static View getLoadingView(MediaPlayerActivity a) { return a.loadingView; }

	public static TextView getTimeView(MediaPlayerActivity a) { return a.timeView; }

	public static TextView getTitleView(MediaPlayerActivity a) { return a.titleView; }

	public static ScheduledExecutorService getExecutor(MediaPlayerActivity a) { return a.executor; }

	public static Handler getHandler(MediaPlayerActivity a) { return a.handler; }

	public static SeekBar getSeekBar(MediaPlayerActivity a) { return a.seekBar; }

	private MediaPlayer player;
	private Handler handler;
	private ScheduledExecutorService executor;
	private View loadingView;
	private TextView timeView;
	private TextView titleView;
	private SeekBar seekBar;
	private ImageView playButton;
}
