package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The only button of a JavaScript alert in the inner web view: it confirms the alert, so the
 * page's script goes on.
 */
final class InnerWebAlertListener implements DialogInterface.OnClickListener {

	private InnerWebChromeClient client;
	private JsResult result;

	InnerWebAlertListener(InnerWebChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.result.confirm();
	}
}
