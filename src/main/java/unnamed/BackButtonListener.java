/*
 * Back-button handler for HtmlModeActivity's web view: it goes back one page when history allows,
 * and otherwise asks whether to leave.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class BackButtonListener implements View.OnClickListener {

	final HtmlModeActivity activity;

	public BackButtonListener(HtmlModeActivity htmlModeActivity) {
		this.activity = htmlModeActivity;
	}

	public final void onClick(View view) {
		if (this.activity.webView.canGoBack()) {
			this.activity.webView.goBack();
			return;
		}
		// With no history left, it asks for confirmation: the positive button exits through
		// HtmlBackExitListener, and the negative one only marks the result cancelled.
		new AlertDialog.Builder(this.activity).setIcon(2130837615).setTitle(2131165219).setMessage(2131165364)
				.setPositiveButton(2131165216, new HtmlBackExitListener(this)).setNegativeButton(2131165217, new CancelDialogListener(this.activity)).show();
	}
}
