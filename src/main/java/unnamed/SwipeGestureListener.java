/*
 * Gesture callbacks for a LayoutRelative that report rightward, nearly horizontal drags, acting
 * only while its swipeEnabled and swipeReady flags are both set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.ralrotra.client2123653.component.LayoutRelative;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private LayoutRelative relative;

    public SwipeGestureListener(LayoutRelative relative) {
        this.relative = relative;
    }

    public final boolean onDown(MotionEvent e) {
        if ((this.relative.swipeEnabled) && (this.relative.swipeReady)) {
            // This marks the touch as started on the layout; the superclass result, false, is
            // returned either way.
            LayoutRelative.setTouchStarted(this.relative, true);
        }
        return super.onDown(e);
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean result = false;
        // A scroll can arrive with a null event, and that counts as no swipe.
        if ((e1 == null) || (e2 == null)) {
        	result = false;
        } else if ((this.relative.swipeEnabled) && (this.relative.swipeReady)) {
	        // a rightward, nearly horizontal scroll
	        result = (e1.getX() - e2.getX() < 0.0F) && (Math.abs(e1.getY() - e2.getY()) < 6.0F);
        }
        // For example, a drag from (100, 200) to (160, 204) moves right with a 4 px vertical
        // drift, under 6, so it returns true; a drift of 6 px returns false.
        return result;
    }
}
