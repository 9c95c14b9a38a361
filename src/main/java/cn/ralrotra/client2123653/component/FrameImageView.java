/*
 * A plain ImageView subclass with only the XML inflation constructor and no behaviour of its own.
 */
package cn.ralrotra.client2123653.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FrameImageView extends ImageView {
    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
