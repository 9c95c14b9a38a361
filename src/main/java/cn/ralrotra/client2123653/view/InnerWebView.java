/*
 * Hosts a WebView inside a page screen. bind turns on JavaScript, attaches the client, chrome and
 * download handlers and the touch listeners for the back and toolbar handles, then loads the
 * action's URL, making relative paths absolute against the server base. A long press on an image
 * asks whether to open it in the image viewer. The static accessors give the listener classes
 * shared state: the drag position and flags, a history stack and a pending file callback.
 */
package cn.ralrotra.client2123653.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;
import unnamed.ActionItem;
import unnamed.ImageViewerContextListener;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebDownloadListener;
import unnamed.InnerWebReloadListener;
import unnamed.InnerWebSlideTouchListener;
import unnamed.InnerWebTouchListener;
import unnamed.InnerWebViewClient;
import unnamed.InnerWebViewHelper;
import unnamed.ServerConfig;

/**
 * A web page inside a page screen, with a draggable back handle (back on the first page closes the
 * screen), a draggable toolbar handle and an expanded toolbar with Reload.
 */
public class InnerWebView extends RelativeLayout implements View.OnLongClickListener {

	public InnerWebView(Context context) {
		super(context);
		// attachToRoot is true, so the layout's views become children of this one and can be found
		// by id below.
		LayoutInflater.from(context).inflate(R.layout.inner_web_view, this, true);
		this.webView = (WebView) findViewById(R.id.inner_webview);
		this.backButton = (ImageView) findViewById(R.id.inner_back_handle);
		this.toolbarHandle = findViewById(R.id.inner_toolbar_handle);
		this.expandedToolbar = findViewById(R.id.inner_expanded_toolbar);
	}

	/** Shows the action's page (its SourceID URL) in this view. */
	public void bind(BaseActivity activity, ActionItem actionItem) {
		this.activity = activity;
		// The cookie manager is created before the clients are attached, because
		// CookieSyncManager.getInstance throws if no instance exists.
		CookieSyncManager.createInstance(activity);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new InnerWebViewClient(this));
		// The chrome client wraps a plain WebChromeClient.
		this.webView.setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		this.webView.setDownloadListener(new InnerWebDownloadListener(this));
		this.webView.setOnLongClickListener(this);
		this.backButton.setImageResource(2130837568);
		this.backButton.setOnTouchListener(new InnerWebTouchListener(this));
		// The toolbar handle's listener also gets the action, unlike the back handle's.
		this.toolbarHandle.setOnTouchListener(new InnerWebSlideTouchListener(this, actionItem));
		findViewById(R.id.inner_reload).setOnClickListener(new InnerWebReloadListener(this));
		new InnerWebViewHelper(this);
		String url = actionItem.url;
		// Anything not starting with "http" is made absolute: "page.aspx" and "/page.aspx" both
		// become the base URL followed by "/page.aspx".
		if (!url.startsWith("http")) {
			url = ServerConfig.getBaseUrl(activity, "") + (url.startsWith("/") ? "" : "/") + url;
		}
		this.webView.loadUrl(url);
	}

	/** A long press on a picture offers to open it in the image viewer. */
	@Override
	public boolean onLongClick(View view) {
		WebView.HitTestResult hit = this.webView.getHitTestResult();
		// With no hit or a hit that is not an image, false is returned so the default long-press
		// handling still runs.
		if (hit == null || (hit.getType() != WebView.HitTestResult.IMAGE_TYPE && hit.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
			return false;
		}
		new AlertDialog.Builder(this.activity).setTitle(2131165219).setMessage(R.string.view_image)
				.setPositiveButton(2131165216, new ImageViewerContextListener(getContext(), hit.getExtra())).setNegativeButton(2131165217, null).show();
		// True consumes the long press.
		return true;
	}

	public static BaseActivity getActivity(InnerWebView v) { return v.activity; }

	public static WebView getWebView(InnerWebView v) { return v.webView; }

	public static ImageView getBackButton(InnerWebView v) { return v.backButton; }

	/** The back handle, moved together with the toolbar handle. */
	public static View getBackHandle(InnerWebView v) { return v.backButton; }

	/** The toolbar handle, moved together with the back handle. */
	public static View getToolbarHandle(InnerWebView v) { return v.toolbarHandle; }

	public static View getExpandedToolbar(InnerWebView v) { return v.expandedToolbar; }

	/**
	 * Raw Stack with no element type; each view starts with its own empty one.
	 */
	public static Stack getHistory(InnerWebView v) { return v.history; }

	/** The height the handles may move in. */
	public static int getMaxBottom(InnerWebView v) { return v.getHeight(); }

	/**
	 * startY, pressed and moved are drag state shared by the touch listeners between touch events.
	 */
	public static int getStartY(InnerWebView v) { return v.startY; }

	public static void setStartY(InnerWebView v, int y) { v.startY = y; }

	public static boolean isPressed(InnerWebView v) { return v.pressed; }

	public static void setPressed(InnerWebView v, boolean pressed) { v.pressed = pressed; }

	public static boolean hasMoved(InnerWebView v) { return v.moved; }

	public static void setMoved(InnerWebView v, boolean moved) { v.moved = moved; }

	/**
	 * Holds a file chooser callback between the request and its answer; it is null until set.
	 */
	public static ValueCallback getFileCallback(InnerWebView v) { return v.fileCallback; }

	public static void setFileCallback(InnerWebView v, ValueCallback callback) { v.fileCallback = callback; }

	private BaseActivity activity;
	private WebView webView;
	private ImageView backButton;
	private View toolbarHandle;
	private View expandedToolbar;
	private Stack history = new Stack();
	private int startY;
	private boolean pressed;
	private boolean moved;
	private ValueCallback fileCallback;
}
