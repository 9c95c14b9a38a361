package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client2123653.ImageViewerActivity;
import cn.ralrotra.client2123653.R;

public final class ViewerWebViewClient extends WebViewClient {
	private ImageViewerActivity activity;
	
	public ViewerWebViewClient(ImageViewerActivity imagevieweractivity) {
		activity = imagevieweractivity;
	}
	
	@Override
	public final void onReceivedError(WebView webview, int i, String s, String s1) {
		// Shows the error text WebView passes as description in a long toast.
		Toast.makeText(activity, (new StringBuilder()).append(activity.getString(R.string.tip_error)).append(": ").append(s).toString(), Toast.LENGTH_LONG).show(); 
	}
	
	@Override
	public final void onPageFinished(WebView webview, String s) {
		super.onPageFinished(webview, s);
	}
}
