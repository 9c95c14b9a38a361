/*
 * Shares the start Y, pressed flag and moved flag on the InnerWebView with the slide listener.
 * DOWN resets moved, so only the current gesture counts. MOVE applies the drag once |dy| exceeds 5
 * px, clamps it between 0 and getMaxBottom, and moves the toolbar handle along with it. A tap
 * without a drag steps back one history entry and updates the back button image.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.view.InnerWebView;

/**
 * Drags the touched view vertically together with the toolbar handle. On release it goes back in web
 * history, or finishes the activity when there is no history.
 */
public final class InnerWebTouchListener implements View.OnTouchListener {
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
                int dy = (int)motionevent.getRawY() - InnerWebView.getStartY(webView);
                int left = v.getLeft();
                int handleLeft = InnerWebView.getToolbarHandle(webView).getLeft();
                int top = v.getTop() + dy;
                int right = v.getRight();
                int handleRight = InnerWebView.getToolbarHandle(webView).getRight();
                int bottom = v.getBottom() + dy;
                // Both differences equal dy, so the test is |dy| > 5. Startay is reset only when a
                // move is applied, so a 3 px move and then a 4 px move give dy 7 on the second
                // event.
                if (InnerWebView.isPressed(webView) && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5))
                {
                    // The clamp shifts the view rather than shrinking it: the other edge is
                    // recomputed from getHeight.
                    if (top < 0)
                    {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > InnerWebView.getMaxBottom(webView))
                    {
                        bottom = InnerWebView.getMaxBottom(webView);
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // The toolbar handle keeps its own left and right but copies the dragged
                    // view's top and bottom.
                    InnerWebView.getToolbarHandle(webView).layout(handleLeft, top, handleRight, bottom);
                    InnerWebView.setStartY(webView, (int)motionevent.getRawY());
                    InnerWebView.setMoved(webView, true);
                }
                break;

            case MotionEvent.ACTION_UP:
                // A gesture that dragged past the threshold never navigates.
                if (!InnerWebView.hasMoved(webView))
                    if (InnerWebView.getWebView(webView).canGoBack())
                    {
                        InnerWebView.getWebView(webView).goBack();
                        // Checked after goBack. With at most one entry in getHistory and nothing
                        // ahead, the back button gets one image resource; otherwise it gets the
                        // other.
                        if (InnerWebView.getHistory(webView).size() <= 1 && !InnerWebView.getWebView(webView).canGoForward())
                            InnerWebView.getBackButton(webView).setImageResource(2130837568);
                        else
                            InnerWebView.getBackButton(webView).setImageResource(2130837567);
                    }
                    else
                    {
                        // With no back history, the tap closes the hosting activity.
                        InnerWebView.getActivity(webView).finish();
                    }
                InnerWebView.setPressed(webView, false);
                break;
        }
        return false;
    }

    public InnerWebTouchListener(InnerWebView wv) {
        this.webView = wv;
    }

    private InnerWebView webView;
}
