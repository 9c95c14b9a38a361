/*
 * Passes touch events on their way to the children through a GestureDetector driven by
 * SwipeGestureListener. onSlide runs when the detector returns true while touchStarted is set and
 * a listener exists. touchStarted is cleared before the call, so onSlide fires at most once each
 * time the flag is set. The flag is set from outside through setTouchStarted and is also cleared
 * on up or cancel.
 */
package cn.ralrotra.client2123653.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.SwipeGestureListener;

/**
 * Page container that detects a rightward swipe and tells its slide listener.
 */
public class LayoutRelative extends RelativeLayout {
    /** Told when a rightward swipe is detected. */
    public interface SlideListener {
        void onSlide();
    }

    public boolean swipeEnabled = true;
    public boolean swipeReady = true;
    private boolean touchStarted;
    private SlideListener slideListener;
    private GestureDetector detector;

    public LayoutRelative(Context context) {
        super(context);
        detector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // One slide per gesture: touchStarted is set on the down event and cleared here.
        if (detector.onTouchEvent(ev) && touchStarted && slideListener != null) {
            touchStarted = false;
            slideListener.onSlide();
        }
        // Clearing the flag on up and on cancel keeps it from carrying into the next gesture when
        // no slide fired.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touchStarted = false;
        }
        // The base result is returned unchanged, so this view intercepts only when RelativeLayout
        // would, and children still receive the events.
        return super.onInterceptTouchEvent(ev);
    }

    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    public static void setTouchStarted(LayoutRelative layout, boolean started) { layout.touchStarted = started; }
    public static boolean isTouchStarted(LayoutRelative layout) { return layout.touchStarted; }
    public static SlideListener getSlideListener(LayoutRelative layout) { return layout.slideListener; }
}
