/*
 * Inflates a layout chosen by name at run time and sizes it to the page's width, with a height of
 * five eighths of that width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.component.ModulePageLayout;

public final class ModuleInflatedLayout extends LinearLayout {
    public View contentView;

    public ModuleInflatedLayout(ModulePageLayout layout, Context context,
            String layoutName) {
        super(context);
        // With this layout as root, View.inflate attaches the inflated views and returns the root,
        // so contentView refers to this layout itself.
        contentView = inflate(context, DisplayUtils.getLayoutId(context, layoutName),
                this);
        // height is 5/8 of the page width
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ModulePageLayout.getPageWidth(layout),
                ModulePageLayout.getPageWidth(layout) * 5 / 8);
        // Multiplying before dividing keeps precision: a 480 px page gives 2400 / 8 = 300, and a
        // 500 px page gives 312, where dividing first would give 310.
        contentView.setLayoutParams(lp);
    }
}
