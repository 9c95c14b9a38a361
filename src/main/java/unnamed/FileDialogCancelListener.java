package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button: does nothing, the dialog closes by itself.
 */
final class FileDialogCancelListener implements DialogInterface.OnClickListener {

	FileDialogCancelListener(FileItemClickListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
