/*
 * Inflates the same text layout resource as ModuleTextItemLayout but applies no styling, leaving
 * text and look entirely to the caller.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.component.FrameTextView;
import cn.ralrotra.client2123653.component.ModulePageLayout;

public final class ModuleTextLabelLayoutB extends LinearLayout {
    public FrameTextView textView;

    public ModuleTextLabelLayoutB(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903096, this);
        // The lookup finds the text view because inflate attached it to this view.
        textView = (FrameTextView) findViewById(2131296494);
    }
}
