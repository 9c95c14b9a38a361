/*
 * Builds one text cell from a ColumnStyle. The width is split by column count, the look and colour
 * follow the selected state, the size and padding are fixed, and the gravity follows the
 * alignment.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.component.FrameTextView;
import cn.ralrotra.client2123653.component.ModulePageLayout;

public final class ModuleTextItemLayout extends LinearLayout {
    public FrameTextView textView;

    public ModuleTextItemLayout(ModulePageLayout layout, Context context,
            ColumnStyle style, boolean selected) {
        super(context);
        inflate(context, 2130903096, this);
        textView = (FrameTextView) findViewById(2131296494);
        // Width is set only when columns is positive and displayMode is above 1, which also rules
        // out dividing by zero. For example, a 480 px page with 3 columns gives (480 - 20) / 3 - 3
        // = 153 - 3 = 150 px with integer division.
        if ((style.columns > 0) && (style.displayMode > 1)) {
            textView.getLayoutParams().width = 
                (ModulePageLayout.getPageWidth(layout) - 20)
                / style.columns - 3;
            if (style.displayMode == 3) {
                textView.setSingleLine(true);
            }
        }
        // applyStyle receives 1 for a selected cell and 2 otherwise. The text colour is set after
        // it, so the style's text colours replace any colour applyStyle chose.
        textView.applyStyle(style, selected ? 1 : 2, ModulePageLayout.getColorScheme(layout));
        if (selected) {
            textView.setTextColor(style.selectedTextColor);
        } else {
            textView.setTextColor(style.textColor);
        }
        // Size and padding are fixed here and are not taken from the style.
        textView.setTextSize(15.0F);
        textView.setPadding(10, 10, 10, 10);
        // Left and right are both vertically centred; other alignments keep the layout's gravity.
        switch (style.alignment) {
            case 1:
                textView.setGravity(Gravity.CENTER);
                break;
            case 2:
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 3:
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
    }
}
