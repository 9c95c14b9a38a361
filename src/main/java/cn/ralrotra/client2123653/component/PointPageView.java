/*
 * Draws count dots in a centred row: the dot at index is opaque white and the rest
 * half-transparent white. Both setters trigger a redraw.
 */
package cn.ralrotra.client2123653.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots; the current page's dot is highlighted.
 */
public class PointPageView extends View {
    private int count;
    private int index;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setPageIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height and centres are one height apart. For example,
        // height 20, width 100 and 3 dots give radius 5 and centres at 30, 50 and 70.
        float r = getHeight() / 4f;
        float step = r * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        // With count 0 nothing is drawn; an index outside 0 to count-1 leaves every dot dim.
        for (int i = 0; i < count; i++) {
            paint.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }
}
