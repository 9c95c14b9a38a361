/*
 * Dialog button handler that opens ImageViewerActivity for one source, passing the id as the
 * "SourceID" extra. The activity given at construction both builds the intent and starts it,
 * whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2123653.ImageViewerActivity;

public final class ImageViewerActivityListener implements DialogInterface.OnClickListener {

	public ImageViewerActivityListener(final Activity activity, final String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	private Activity activity;
	private String sourceId;

	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", sourceId);
		activity.startActivity(intent);
	}

}
