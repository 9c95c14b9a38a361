/*
 * Inflates the same layout resource as ModuleImageLayout into this LinearLayout and exposes its
 * FrameImageView to callers.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.component.FrameImageView;
import cn.ralrotra.client2123653.component.ModulePageLayout;

public final class ModuleImageLayoutB extends LinearLayout {
    public FrameImageView imageView;

    public ModuleImageLayoutB(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903093, this);
        // The lookup finds the child because inflate attached it to this view.
        imageView = (FrameImageView) findViewById(2131296490);
    }
}
