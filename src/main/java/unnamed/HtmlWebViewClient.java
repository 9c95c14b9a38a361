/*
 * Web view client for HtmlModeActivity that routes link clicks through AppUtils.handleUrl, records
 * history, and updates the title and cookies when a page finishes. Load errors are posted to the
 * activity's handler, and any SSL error cancels the load.
 */
package unnamed;

import android.net.http.SslError;
import android.text.Html;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class HtmlWebViewClient extends WebViewClient {

	final HtmlModeActivity activity;

	public HtmlWebViewClient(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		this.activity.handler.post(new ReceivedErrorRunnable(this, description));
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		// A page is pushed unless its URL both contains Jump.aspx? and starts with the base URL,
		// so only such server jump pages stay out of the history.
		if ((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(ServerConfig.getBaseUrl(view.getContext(), "")))) {
			this.activity.history.push(new HistoryEntry(url, false, true));
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		// With keepTitle set, the activity's title and pageTitle stay untouched.
		if (!this.activity.options.keepTitle) {
			if (view.getTitle() != null) {
				this.activity.setTitle(Html.fromHtml(view.getTitle()));
			} else {
				this.activity.setTitle(2131165502);
			}
			this.activity.pageTitle = view.getTitle();
		}
		CookieSyncManager.getInstance().sync();
		new PageFinishedTask(this.activity, url, 0).execute(new Object[0]);
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlParseResult urlResult = AppUtils.handleUrl(this.activity, url);
		boolean flag = false;
		// Returning false lets the web view load the URL itself. An action group is sent again as
		// an actionitems: URL with its numeric id. Anything else counts as handled by handleUrl.
		if (urlResult.loadInWebView) {
			super.shouldOverrideUrlLoading(view, url);
		} else if ( urlResult.actionType == UrlActionType.ACTIONGROUP) {
			int groupId = Integer.parseInt(urlResult.actionParam);
			AppUtils.handleUrl(this.activity, "actionitems:" + groupId);
			flag = true;
		} else {
			flag = true;
		}
		return flag;
	}
}
