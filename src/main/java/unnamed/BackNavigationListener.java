/*
 * Back handler for HtmlModeActivity that moves the web view back one page or, when nothing is left
 * to go back to, shows an exit confirmation.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class BackNavigationListener implements View.OnClickListener {
	
	final HtmlModeActivity activity;

	public BackNavigationListener(HtmlModeActivity javaActivity) {
		this.activity = javaActivity;
	}

	public final void onClick(View view) {
		if (this.activity.webView.canGoBack()) {
			this.activity.webView.goBack();
			return;
		}
		// Yes leads to BackExitListener, which ends the app; No only sets RESULT_CANCELED.
		new AlertDialog.Builder(this.activity).setIcon(2130837615).setTitle(2131165219).setMessage(2131165364).setPositiveButton(2131165216, new BackExitListener(this))
				.setNegativeButton(2131165217, new CancelDialogListener(this.activity)).show();
	}
}
