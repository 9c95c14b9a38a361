/*
 * ImageView whose measured height is forced to equal its measured width when the square flag is
 * set, overriding the height the layout asked for.
 */
package cn.ralrotra.client2123653.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that is measured square (height = width) when its flag is set.
 */
public class MyGridImageView extends ImageView {
    private boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
    }

    /**
     * Views inflated from XML use this constructor, which leaves square false, so they measure
     * normally.
     */
    public MyGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (square) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }
}
