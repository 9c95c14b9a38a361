/*
 * Runs an action when a list row is tapped. An item with no actions does nothing. Otherwise the
 * item's default action, or the first action if none is flagged, goes to ActionLauncher along with
 * the layout's activity. When there is more than one action, the item itself is also passed,
 * wrapped in an InnerItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2123653.component.ModulePageLayout;

import java.util.ArrayList;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    private ModulePageLayout layout;
    private ArrayList items;
    
    public ItemClickListener(ModulePageLayout layout, ArrayList items) {
        this.layout = layout;
        this.items = items;
    }
    
    public final void onItemClick(AdapterView parent, View v, int index, long id) {
        // A null or empty action list ends here, which also keeps get(0) below from failing.
        if ((((ListItem) this.items.get(index)).actions == null)
                || (((ListItem) this.items.get(index)).actions.size() <= 0)) {
            return;
        }
        ListItem currentItem = (ListItem) this.items.get(index);
        // prefer the action flagged as default, else the first one
        ActionItem actionItem = (ActionItem) currentItem.actions.get(0);
        // The first action flagged isDefault wins. For example, actions [A, B*, C*] pick B, and
        // [A, B, C] keeps A.
        for (int j = 0; j < currentItem.actions.size(); j++) {
            if (((ActionItem) currentItem.actions.get(j)).isDefault) {
                actionItem = (ActionItem) currentItem.actions.get(j);
                break;
            }
        }
        if (currentItem.actions.size() > 1) {
            InnerItem item = new InnerItem(true, null, currentItem);
            ActionLauncher.launch(ModulePageLayout.getActivity(this.layout),
                    actionItem, item);
            return;
        }
        // With exactly one action, no InnerItem is passed.
        if ((currentItem.actions.size() == 1) && (actionItem != null)) {
            ActionLauncher.launch(ModulePageLayout.getActivity(this.layout),
                    actionItem, null);
        }
    }
}
