/*
 * Runs the site in a WebView: onCreate wires up the views, settings and listener objects, then
 * loads the start URL. The client and listener classes receive this activity and reach its bars,
 * drag state and upload callback through the static accessors below, which share fields with the
 * instance methods here. Back steps through the WebView history and asks before exiting at its
 * start. A long press on an image offers the image viewer, and a file chooser result for request 1
 * goes to the stored upload callback.
 */
package cn.ralrotra.client2123653;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Stack;

import unnamed.BackButtonListener;
import unnamed.BackNavigationListener;
import unnamed.CancelDialogListener;
import unnamed.DownloadConfirmListener;
import unnamed.ForwardClickListener;
import unnamed.HtmlChromeClient;
import unnamed.HtmlDragTouchListener;
import unnamed.HtmlExitDialogListener;
import unnamed.HtmlModeHolder;
import unnamed.HtmlModeTouchListener;
import unnamed.HtmlToolbarDragListener;
import unnamed.HtmlWebViewClient;
import unnamed.ImageViewerActivityListener;
import unnamed.ReloadClickListener;
import unnamed.ServerConfig;

/**
 * HTML mode: the site in a full-screen WebView with a title bar, a tool bar, a draggable floating
 * back handle with its compact toolbar, and an expanded toolbar. The start URL is the "SourceID"
 * extra, or the server base URL.
 */
public class HtmlModeActivity extends Activity implements View.OnLongClickListener {

	/** Display options; both false unless the starter sets them. */
	public static class Options {
		public boolean showBarsOnTouch;
		public boolean keepTitle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// HtmlWebViewClient.onPageFinished calls CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		// The handler, history and options are created here, before any listener that receives
		// this activity is attached.
		this.handler = new Handler();
		this.history = new Stack();
		this.options = new Options();
		setContentView(R.layout.html_mode);
		this.webView = (WebView) findViewById(R.id.html_webview);
		this.titleView = (TextView) findViewById(R.id.html_title);
		this.titleBar = findViewById(R.id.html_title_bar);
		this.toolBar = findViewById(R.id.html_tool_bar);
		this.linkedHandle = findViewById(R.id.html_handle);
		this.linkedToolbar = findViewById(R.id.html_compact_toolbar);
		this.expandedToolbar = findViewById(R.id.html_expanded_toolbar);

		WebSettings settings = this.webView.getSettings();
		// JavaScript is enabled for every page loaded in this WebView.
		settings.setJavaScriptEnabled(true);
		// HtmlWebViewClient.onPageFinished turns network images on again.
		settings.setBlockNetworkImage(true);
		this.webView.setWebViewClient(new HtmlWebViewClient(this));
		this.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
		this.webView.setDownloadListener(new DownloadConfirmListener(this));
		this.webView.setOnTouchListener(new HtmlModeTouchListener(this));
		this.webView.setOnLongClickListener(this);
		this.linkedHandle.setOnTouchListener(new HtmlDragTouchListener(this));
		this.linkedToolbar.setOnTouchListener(new HtmlToolbarDragListener(this));
		findViewById(R.id.html_back).setOnClickListener(new BackButtonListener(this));
		findViewById(R.id.html_forward).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.html_reload).setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.html_exp_back).setOnClickListener(new BackNavigationListener(this));
		findViewById(R.id.html_exp_forward).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.html_exp_reload).setOnClickListener(new ReloadClickListener(this));
		new HtmlModeHolder(this);

		String url = getIntent().getStringExtra("SourceID");
		// A missing or empty SourceID falls back to the server base URL.
		if (url == null || url.length() == 0) {
			url = ServerConfig.getBaseUrl(this, "");
		}
		this.webView.loadUrl(url);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// The null check covers calls made before onCreate has found the view.
		if (this.titleView != null) {
			this.titleView.setText(title);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView's own history first and asks to exit only on its first page. The
		// key is consumed in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.webView.canGoBack()) {
				this.webView.goBack();
			} else {
				showExitDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The exit question shown by Back on the first page. */
	protected void showExitDialog() {
		new AlertDialog.Builder(this).setIcon(2130837615).setTitle(2131165219).setMessage(2131165364)
				.setPositiveButton(2131165216, new HtmlExitDialogListener(this)).setNegativeButton(2131165217, new CancelDialogListener(this)).show();
	}

	/** A long press on a picture offers to open it in the image viewer. */
	@Override
	public boolean onLongClick(View view) {
		WebView.HitTestResult hit = this.webView.getHitTestResult();
		// A null hit or any non-image hit returns false, leaving the long press to default
		// handling.
		if (hit == null || (hit.getType() != WebView.HitTestResult.IMAGE_TYPE && hit.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
			return false;
		}
		new AlertDialog.Builder(this).setTitle(2131165219).setMessage(R.string.view_image)
				.setPositiveButton(2131165216, new ImageViewerActivityListener(this, hit.getExtra())).setNegativeButton(2131165217, null).show();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 with a stored callback is answered. A cancel or missing data passes null,
		// and the callback is cleared so it is answered once.
		if (requestCode == 1 && this.uploadCallback != null) {
			this.uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			this.uploadCallback = null;
		}
	}

	/**
	 * getCompactBar and getLinkedToolbar return the same view.
	 */
	public static View getCompactBar(HtmlModeActivity a) { return a.linkedToolbar; }

	public static View getTitleBar(HtmlModeActivity a) { return a.titleBar; }

	public static View getToolBar(HtmlModeActivity a) { return a.toolBar; }

	public static View getExpandedToolbar(HtmlModeActivity a) { return a.expandedToolbar; }

	public static View getLinkedHandle(HtmlModeActivity a) { return a.linkedHandle; }

	public static View getLinkedToolbar(HtmlModeActivity a) { return a.linkedToolbar; }

	/** The height of the area the handle moves in, measured after layout. */
	public static int getMaxDragBottom(HtmlModeActivity a) { return ((View) a.linkedHandle.getParent()).getHeight(); }

	public static int getLastTouchY(HtmlModeActivity a) { return a.lastTouchY; }

	public static void setLastTouchY(HtmlModeActivity a, int y) { a.lastTouchY = y; }

	public static boolean isDragging(HtmlModeActivity a) { return a.dragging; }

	public static void setDragging(HtmlModeActivity a, boolean dragging) { a.dragging = dragging; }

	public static boolean hasMoved(HtmlModeActivity a) { return a.moved; }

	public static void setMoved(HtmlModeActivity a, boolean moved) { a.moved = moved; }

	public static ValueCallback getUploadCallback(HtmlModeActivity a) { return a.uploadCallback; }

	public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback) { a.uploadCallback = callback; }

	public WebView webView;
	public Handler handler;
	/**
	 * Created empty in onCreate. It is separate from the WebView's back list, which onKeyDown
	 * uses.
	 */
	public Stack history;
	public Options options;
	public String pageTitle;
	private TextView titleView;
	private View titleBar;
	private View toolBar;
	private View linkedHandle;
	private View linkedToolbar;
	private View expandedToolbar;
	/**
	 * Drag state for the touch listeners, read and written through the static accessors: the last
	 * touch Y, whether a drag is running, and whether it has moved.
	 */
	private int lastTouchY;
	private boolean dragging;
	private boolean moved;
	/**
	 * Set through setUploadCallback and answered once in onActivityResult.
	 */
	private ValueCallback uploadCallback;
}
