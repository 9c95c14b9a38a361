/*
 * Inflates a layout holding a MyListView and exposes that list view to the caller.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.component.ModulePageLayout;
import cn.ralrotra.client2123653.component.MyListView;

public final class ModuleListLayout extends LinearLayout {
    public MyListView listView;

    public ModuleListLayout(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903094, this);
        // The lookup finds the list because inflate attached it to this view.
        listView = (MyListView) findViewById(2131296491);
    }
}
