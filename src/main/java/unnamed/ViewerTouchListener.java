/*
 * Keeps the viewer toolbar showing on any touch, and returns false so the view still handles the
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	
	public ViewerTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		activity.toolbar.keepVisible();
		return false;
	}
}
