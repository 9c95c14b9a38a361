/*
 * Dialog button listener that opens the stored URL through an ACTION_VIEW intent, started from the
 * owner's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * On confirm, hands the download URL to another app with ACTION_VIEW.
 */
final class DownloadOkListener implements DialogInterface.OnClickListener {

	private DownloadConfirmListener owner;
	private String url;

	DownloadOkListener(DownloadConfirmListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uri.parse does not check the text; if no app handles the intent, startActivity throws
		// ActivityNotFoundException.
		intent.setData(Uri.parse(this.url));
		this.owner.activity.startActivity(intent);
	}
}
