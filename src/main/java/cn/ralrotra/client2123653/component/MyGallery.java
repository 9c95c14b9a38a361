/*
 * Adds one-step moves to a Gallery that any thread may call. Each move is posted to the view's
 * UI-thread queue, where it reads the selected position and animates one item back or forward.
 */
package cn.ralrotra.client2123653.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery that can be stepped from a worker thread; the steps run on the UI thread.
 */
public class MyGallery extends Gallery {
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToPrevious() {
        post(new Runnable() {
            public void run() {
                int pos = getSelectedItemPosition();
                // Stops at the first item instead of wrapping.
                if (pos > 0) {
                    setSelection(pos - 1, true);
                }
            }
        });
    }

    public void scrollToNext() {
        post(new Runnable() {
            public void run() {
                int pos = getSelectedItemPosition();
                // Stops at the last item. With no items, getCount() - 1 is -1 and the position
                // can't be below it, so nothing moves.
                if (pos < getCount() - 1) {
                    setSelection(pos + 1, true);
                }
            }
        });
    }
}
