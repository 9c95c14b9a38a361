package cn.ralrotra.client2123653;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Base chrome client of the app's web views. It declares the openFileChooser overloads the older
 * WebView calls for uploads, so subclasses can override them, hands the newer onShowFileChooser on
 * to them, and passes progress and title on to the wrapped client.
 */
public class MyWebChromeClient extends WebChromeClient {

	private WebChromeClient delegate;

	public MyWebChromeClient(WebChromeClient delegate) {
		this.delegate = delegate;
	}

	public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
	}

	public void openFileChooser(ValueCallback callback, String acceptType) {
	}

	public void openFileChooser(ValueCallback callback) {
	}

	/** From API 21 the WebView asks here only; the picked Uri comes back as a one-element array. */
	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				filePathCallback.onReceiveValue(uri == null ? null : new Uri[] {uri});
			}
		});
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (this.delegate != null) {
			this.delegate.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (this.delegate != null) {
			this.delegate.onReceivedTitle(view, title);
		}
	}
}
