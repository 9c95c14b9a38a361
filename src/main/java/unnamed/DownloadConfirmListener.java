/*
 * Intercepts WebView downloads in HtmlModeActivity and asks the user to confirm first. OK hands
 * the URL to DownloadOkListener, and Cancel goes to DownloadCancelListener. The mimetype and size
 * arguments are not used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2123653.HtmlModeActivity;
import cn.ralrotra.client2123653.R;

public final class DownloadConfirmListener implements DownloadListener {
	final HtmlModeActivity activity;
	
	public DownloadConfirmListener(HtmlModeActivity htmlmodeactivity) {
		activity = htmlmodeactivity;
	}
	
	@Override
	public final void onDownloadStart(final String url, String s1, String s2, final String mimetype, final long size) {
		new AlertDialog.Builder(activity)
		.setIcon(2130837615)
		.setTitle(R.string.tip_download)
		.setMessage(R.string.ques_download)
		.setPositiveButton(R.string.pop_btn_ok, new DownloadOkListener(this, url))
		.setNegativeButton(R.string.pop_btn_cancel, new DownloadCancelListener(this))
		.show();
	}
}
