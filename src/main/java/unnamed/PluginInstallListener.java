/*
 * Dismisses the missing-plugin dialog, then asks PayPluginLauncher to install the plugin from the
 * task's activity.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Install" button of the missing-plugin dialog.
 */
final class PluginInstallListener implements DialogInterface.OnClickListener {

	private PayTask task;

	PluginInstallListener(PayTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the install starts.
		dialog.dismiss();
		PayPluginLauncher.installPlugin(this.task.activity);
	}
}
