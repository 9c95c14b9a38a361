/*
 * Only dismisses the missing-plugin dialog; this button starts no install and no payment step.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" button of the missing-plugin dialog.
 */
final class PluginCancelListener implements DialogInterface.OnClickListener {

	private PayTask task;

	PluginCancelListener(PayTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
