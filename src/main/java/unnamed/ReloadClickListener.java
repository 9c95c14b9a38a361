/*
 * Reload button for HtmlModeActivity; each click reloads its web view's current page, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class ReloadClickListener implements View.OnClickListener {
	
	private HtmlModeActivity activity;

	public ReloadClickListener(HtmlModeActivity javaActivity) {
		this.activity = javaActivity;
	}

	public final void onClick(View view) {
		this.activity.webView.reload();
	}
}
