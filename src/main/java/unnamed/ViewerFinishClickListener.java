/*
 * Closes the image viewer when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.ImageViewerActivity;

public final class ViewerFinishClickListener implements  View.OnClickListener {
	private ImageViewerActivity activity;
	
	public ViewerFinishClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
