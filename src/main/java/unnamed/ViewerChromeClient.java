/*
 * Mirrors WebView load progress onto the activity's window progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2123653.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;
	
	public ViewerChromeClient(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Scales 0–100 to the window's 0–10000 range, e.g. 45 becomes 4500.
		activity.setProgress(newProgress * 100);
	}
}
