/*
 * On any touch, keeps the viewer toolbar showing, and gives the touched view focus on press or
 * release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewerActivity;

public final class ViewerFocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	
	public ViewerFocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		activity.toolbar.keepVisible();
		switch(motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
        	if (!view.hasFocus())
        		view.requestFocus();
        	break;
		}
		// Returning false lets the view handle the touch itself as well.
		return false;
	}
}
