package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2123653.view.InnerWebView;

/**
 * WebView client of the inner web view: records visited pages in its history and routes app links
 * the way HtmlWebViewClient does.
 */
public final class InnerWebViewClient extends WebViewClient {

	private InnerWebView webView;

	public InnerWebViewClient(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		InnerWebView.getHistory(this.webView).push(new HistoryEntry(url, false, true));
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlParseResult urlResult = AppUtils.handleUrl(InnerWebView.getActivity(this.webView), url);
		if (urlResult.loadInWebView) {
			return false;
		}
		if (urlResult.actionType == UrlActionType.ACTIONGROUP) {
			AppUtils.handleUrl(InnerWebView.getActivity(this.webView), "actionitems:" + Integer.parseInt(urlResult.actionParam));
		}
		return true;
	}
}
