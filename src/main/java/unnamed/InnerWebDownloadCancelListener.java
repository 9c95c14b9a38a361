package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button: does nothing, the dialog closes by itself.
 */
final class InnerWebDownloadCancelListener implements DialogInterface.OnClickListener {

	InnerWebDownloadCancelListener(InnerWebDownloadListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
