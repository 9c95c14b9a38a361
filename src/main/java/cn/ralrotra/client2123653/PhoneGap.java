package cn.ralrotra.client2123653;

import android.app.AlertDialog;

import unnamed.CancelPayDialogListener;
import unnamed.ExitConfirmListener;

/**
 * The HTML5 shell under its other name: HTML mode with its own exit-dialog buttons.
 */
public class PhoneGap extends HtmlModeActivity {

	@Override
	protected void showExitDialog() {
		new AlertDialog.Builder(this).setIcon(2130837615).setTitle(2131165219).setMessage(2131165364)
				.setPositiveButton(2131165216, new ExitConfirmListener(this)).setNegativeButton(2131165217, new CancelPayDialogListener(this)).show();
	}
}
