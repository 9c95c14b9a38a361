package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button: does nothing, the dialog closes by itself.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {

	DownloadCancelListener(DownloadConfirmListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
