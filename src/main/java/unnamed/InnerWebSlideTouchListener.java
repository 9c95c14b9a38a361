/*
 * Keeps its drag state on the InnerWebView: start Y, pressed flag and moved flag, the same fields
 * InnerWebTouchListener uses. DOWN must come first for MOVE deltas to make sense. MOVE reads raw
 * screen Y, so the delta stays correct while the view itself moves. Returning false lets the
 * view's own touch handling run as well.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.view.InnerWebView;

/**
 * Drags the touched view vertically together with the back handle. On release it hides the
 * back handle and the toolbar handle and shows the expanded toolbar.
 */
public final class InnerWebSlideTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            default:
                break;

            case MotionEvent.ACTION_DOWN:
                InnerWebView.setStartY(webView, (int)motionevent.getRawY());
                InnerWebView.setPressed(webView, true);
                InnerWebView.setMoved(webView, false);
                break;

            case MotionEvent.ACTION_MOVE:
                // dy is measured from the Y stored at DOWN, or after the last applied move.
                int dy = (int)motionevent.getRawY() - InnerWebView.getStartY(webView);
                int backLeft = InnerWebView.getBackHandle(webView).getLeft();
                int left = v.getLeft();
                int top = v.getTop() + dy;
                int backRight = InnerWebView.getBackHandle(webView).getRight();
                int right = v.getRight();
                int bottom = v.getBottom() + dy;
                // Both differences equal dy, so the test is |dy| > 5. Starty is not reset for
                // smaller steps, so they add up: three 2 px moves give dy 6 on the third, and the
                // view moves then.
                if (InnerWebView.isPressed(webView) && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5))
                {
                    // The clamp keeps the height. If dy would put top at -12, top becomes 0 and
                    // bottom becomes the view's height.
                    if (top < 0)
                    {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    // getMaxBottom is the lower limit. With a max of 800, a height of 100 and a
                    // bottom of 830, bottom becomes 800 and top becomes 700.
                    if (bottom > InnerWebView.getMaxBottom(webView))
                    {
                        bottom = InnerWebView.getMaxBottom(webView);
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // The back handle takes the same vertical span but keeps its own left and
                    // right.
                    InnerWebView.getBackHandle(webView).layout(backLeft, top, backRight, bottom);
                    InnerWebView.setStartY(webView, (int)motionevent.getRawY());
                    // Marks a drag, so the UP case skips the collapse.
                    InnerWebView.setMoved(webView, true);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Release collapses the views (GONE for both handles, VISIBLE for the
                // expanded toolbar) unless the view is locked or displayMode is 1.
                if (!InnerWebView.hasMoved(webView) && slideInfo.displayMode != 1)
                {
                    InnerWebView.getBackHandle(webView).setVisibility(View.GONE);
                    InnerWebView.getToolbarHandle(webView).setVisibility(View.GONE);
                    InnerWebView.getExpandedToolbar(webView).setVisibility(View.VISIBLE);
                }
                // Cleared on every UP, so MOVE events without a new DOWN do not drag.
                InnerWebView.setPressed(webView, false);
                break;
        }
        return false;
    }

    public InnerWebSlideTouchListener(InnerWebView wv, ActionItem ai) {
        this.webView = wv;
        this.slideInfo = ai;
    }

    private InnerWebView webView;
    private ActionItem slideInfo;
}
