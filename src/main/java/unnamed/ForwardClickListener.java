/*
 * Forward button for HtmlModeActivity's web view: steps forward one page when forward history
 * exists, and otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class ForwardClickListener implements View.OnClickListener {
	
	private HtmlModeActivity activity;

	public ForwardClickListener(HtmlModeActivity javaActivity) {
		this.activity = javaActivity;
	}

	public final void onClick(View view) {
		if (this.activity.webView.canGoForward()) {
			this.activity.webView.goForward();
		}
	}
}
