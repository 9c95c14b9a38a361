/*
 * Handles touches on the HTML view: it expands the compact bar into the full title and tool bars,
 * and it gives the touched view focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class HtmlModeTouchListener implements View.OnTouchListener {
	private HtmlModeActivity activity;
	
	public HtmlModeTouchListener(HtmlModeActivity htmlmodeactivity) {
		activity = htmlmodeactivity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// Only acts when the showBarsOnTouch option is set and the compact bar is visible, so
		// later touches leave the full bars alone.
		if(activity.options.showBarsOnTouch && HtmlModeActivity.getCompactBar(activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getCompactBar(activity).setVisibility(View.GONE);
			HtmlModeActivity.getTitleBar(activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getToolBar(activity).setVisibility(View.VISIBLE);
		}
		switch(motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
        	// Focus is requested on both press and release so the touched view receives key input.
        	if (!view.hasFocus())
        		view.requestFocus();
        	break;
		}
		// Returning false leaves the event to the view's own handling, such as scrolling.
		return false;
	}
}
