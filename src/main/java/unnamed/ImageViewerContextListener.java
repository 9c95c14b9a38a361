/*
 * Dialog button handler that opens ImageViewerActivity for one source, passing the id as the
 * "SourceID" extra. The context given at construction both builds the intent and starts it,
 * whichever button was pressed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2123653.ImageViewerActivity;

public final class ImageViewerContextListener implements DialogInterface.OnClickListener {

	public ImageViewerContextListener(final Context context, final String sourceId) {
		this.context = context;
		this.sourceId = sourceId;
	}

	private Context context;
	private String sourceId;

	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(context, ImageViewerActivity.class);
		intent.putExtra("SourceID", sourceId);
		context.startActivity(intent);
	}

}
