package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.main;

/**
 * A cell of main's group grid: launches the group's first action. A group with more than one
 * action goes along as InnerItem, as MenuGroupClickListener does.
 */
final class ActionItemClickListener implements View.OnClickListener {
	private MenuGroupAdapter adapter;
	private ActionItem item;

	ActionItemClickListener(MenuGroupAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		InnerItem inner = null;
		if (main.getConfig(adapter.owner) != null) {
			for (Object o : main.getConfig(adapter.owner).menuGroups) {
				MenuGroup group = (MenuGroup) o;
				if (group.actions.size() > 1 && group.actions.get(0) == item) {
					inner = new InnerItem(true, group, null);
					break;
				}
			}
		}
		ActionLauncher.launch(adapter.owner, item, inner);
	}
}
