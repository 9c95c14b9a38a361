package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2123653.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Launches the clicked item's default action, or its first action when none is flagged.
 */
public final class ModuleItemClickListener implements AdapterView.OnItemClickListener {
	private ModulePageLayout layout;
	private ArrayList items;


	public ModuleItemClickListener(final ModulePageLayout layout, final ArrayList items) {
		this.layout = layout;
		this.items = items;
	}

	public final void onItemClick(final AdapterView adapterview, final View view, final int position, final long id) {
		// The position indexes the items list directly, so this list must be in the adapter's
		// order.
		if (((ListItem) items.get(position)).actions != null && ((ListItem) items.get(position)).actions.size() > 0) {
			final ListItem item = ((ListItem) items.get(position));
			// prefer the action flagged as default, else the first one
			ActionItem actionItem = (ActionItem) item.actions.get(0);
			for (int i = 0; i < item.actions.size(); i++) {
				if (((ActionItem) item.actions.get(i)).isDefault == true) {
					actionItem = (ActionItem) item.actions.get(i);
					break;
				}
			}

			// More than one action sends the item along in an InnerItem. One action launches
			// alone, and none does nothing.
			if (item.actions.size() > 1) {
				final InnerItem listInfo = new InnerItem(true, null, item);

				ActionLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, listInfo);
			}
			else {
				if (item.actions.size() == 1 && actionItem != null) {
					ActionLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
				}
			}

			return;
		}
	}
}
