/*
 * Shows or hides the viewer toolbar on each click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.ImageViewerActivity;

public final class ViewerToolbarClickListener implements  View.OnClickListener {
	private ImageViewerActivity activity;
	
	public ViewerToolbarClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.toolbar.toggle();
	}
}
