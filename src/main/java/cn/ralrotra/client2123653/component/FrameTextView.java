package cn.ralrotra.client2123653.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ColumnStyle;
import unnamed.ModuleColorScheme;

/**
 * Text of a module whose background follows the module style and the selected state.
 */
public class FrameTextView extends TextView {
    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** state 1 = selected, 2 = normal. Background style 0 keeps the layout's background. */
    public void applyStyle(ColumnStyle style, int state, ModuleColorScheme scheme) {
        if (state == 1) {
            setBackgroundColor(scheme.altOddRowColor);
        } else if (style.backgroundStyle == 9) {
            setBackgroundColor(scheme.altEvenRowColor);
        } else if (style.backgroundStyle != 0) {
            setBackgroundColor(scheme.evenRowColor);
        }
    }
}
