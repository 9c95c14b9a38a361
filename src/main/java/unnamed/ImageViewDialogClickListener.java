/*
 * Switches from the image dialog to the full ImageViewerActivity for the same SourceID, then
 * closes the dialog screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewDialogActivity;
import cn.ralrotra.client2123653.ImageViewerActivity;

public final class ImageViewDialogClickListener implements  View.OnClickListener {
	private ImageViewDialogActivity activity;
	
	public ImageViewDialogClickListener(ImageViewDialogActivity imageviewdialogactivity) {
		activity = imageviewdialogactivity;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		// Finishing after the start means Back from the viewer skips the dialog.
		activity.finish();
	}
}
