package unnamed;

import android.content.DialogInterface;

/**
 * OK of the plain notice: nothing to act on, the dialog closes by itself.
 */
final class ResultDialogNegativeListener implements DialogInterface.OnClickListener {
	ResultDialogNegativeListener(ResultDialogRunnable owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
