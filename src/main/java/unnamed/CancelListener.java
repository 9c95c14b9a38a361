package unnamed;

import android.content.DialogInterface;

/**
 * The "No" button of the logout question: the dialog closes and nothing else happens.
 */
final class CancelListener implements DialogInterface.OnClickListener {
	CancelListener(final LoginDialogListener listener) {
	}

	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
