package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.component.ModulePageLayout;

/**
 * A tap on a link of a text-links module, or on a custom module, launches the item's default action.
 * A missing or empty action list makes the click do nothing.
 */
public final class ModuleLinkClickListener implements View.OnClickListener {
	private ModulePageLayout layout;
	private ListItem moduleItem;

	public ModuleLinkClickListener(ModulePageLayout layout, ListItem item) {
		this.layout = layout;
		moduleItem = item;
	}

	public final void onClick(final View view) {
		if (moduleItem.actions != null && moduleItem.actions.size() > 0) {

			// prefer the action flagged as default, else the first one
			ActionItem actionItem = (ActionItem) moduleItem.actions.get(0);
			for (int i = 0; i < moduleItem.actions.size(); i++) {
				if (((ActionItem) moduleItem.actions.get(i)).isDefault == true) {
					actionItem = (ActionItem) moduleItem.actions.get(i);
					break;
				}
			}
			// With several actions the launch also gets the item wrapped in an InnerItem. A single
			// action is launched alone.
			if (moduleItem.actions.size() > 1) {
				final InnerItem listInfo = new InnerItem(true, null, moduleItem);

				ActionLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, listInfo);
			}
			else {
				if (moduleItem.actions.size() == 1 && actionItem != null) {
					ActionLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
				}
			}

			return;
		}
	}

}
