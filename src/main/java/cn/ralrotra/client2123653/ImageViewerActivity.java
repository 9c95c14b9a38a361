package cn.ralrotra.client2123653;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.ViewerChromeClient;
import unnamed.ViewerFinishClickListener;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerGridAdapter;
import unnamed.ViewerToolbarClickListener;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebViewClient;

/**
 * Shows the "SourceID" (an image URL or a server source id) in a WebView with a progress bar. A
 * toolbar with the "sync" and "launch" actions and a close button toggles and stays up while
 * touched.
 */
public class ImageViewerActivity extends Activity {

	/** Shows and hides the toolbar; it hides itself a few seconds after the last touch. */
	public static final class ViewerToolbar implements Runnable {
		private View bar;
		private Handler handler = new Handler();

		ViewerToolbar(View bar) {
			this.bar = bar;
		}

		public void toggle() {
			if (this.bar.getVisibility() == View.VISIBLE) {
				this.handler.removeCallbacks(this);
				this.bar.setVisibility(View.GONE);
			} else {
				keepVisible();
			}
		}

		public void keepVisible() {
			this.bar.setVisibility(View.VISIBLE);
			this.handler.removeCallbacks(this);
			this.handler.postDelayed(this, 5000L);
		}

		public void run() {
			this.bar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ViewerChromeClient reports the load through setProgress.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		this.sourceId = getIntent().getStringExtra("SourceID");
		WebView webView = (WebView) findViewById(R.id.viewer_webview);
		View bar = findViewById(R.id.viewer_toolbar);
		this.toolbar = new ViewerToolbar(bar);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ViewerWebViewClient(this));
		webView.setWebChromeClient(new ViewerChromeClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		bar.setOnTouchListener(new ViewerTouchListener(this));
		findViewById(R.id.viewer_menu).setOnClickListener(new ViewerToolbarClickListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new ViewerFinishClickListener(this));
		ArrayList items = new ArrayList();
		ActionItem sync = new ActionItem();
		sync.type = 105;
		items.add(sync);
		ActionItem launch = new ActionItem();
		launch.type = 100;
		items.add(launch);
		((GridView) findViewById(R.id.viewer_grid)).setAdapter(new ViewerGridAdapter(this, this, items));
		this.toolbar.keepVisible();
		webView.loadUrl(AppUtils.getImageUrl(this, this.sourceId, 0, 0));
	}

	public static String getSourceId(ImageViewerActivity a) { return a.sourceId; }

	public ViewerToolbar toolbar;
	private String sourceId;
}
