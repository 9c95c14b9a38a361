package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The only button of a JavaScript alert in HTML mode: it confirms the alert, so the page's script
 * goes on.
 */
final class JsAlertOkListener implements DialogInterface.OnClickListener {

	private HtmlChromeClient client;
	private JsResult result;

	JsAlertOkListener(HtmlChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.result.confirm();
	}
}
