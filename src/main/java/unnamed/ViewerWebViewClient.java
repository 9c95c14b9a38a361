/*
 * Reports WebView load errors in the image viewer as a long toast.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client2123653.ImageViewerActivity;
import cn.ralrotra.client2123653.R;

public final class ViewerWebViewClient extends WebViewClient {
	private ImageViewerActivity activity;
	
	public ViewerWebViewClient(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The text is the tip_error string, then ": ", then the WebView's description; the error
		// code and URL are not shown.
		Toast.makeText(activity, (new StringBuilder()).append(activity.getString(R.string.tip_error)).append(": ").append(description).toString(), Toast.LENGTH_LONG).show(); 
	}
	
	@Override
	public final void onPageFinished(WebView webview, String s) {
		// Adds nothing beyond the default page-finished handling.
		super.onPageFinished(webview, s);
	}
}
