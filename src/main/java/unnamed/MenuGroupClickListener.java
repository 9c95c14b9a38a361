/*
 * Item click handler for menu group lists: clicks from the owner's main menu view are ignored, and
 * for other lists the clicked group's first action is launched. Groups with more than one action
 * also pass an inner item carrying the group; empty groups and positions past the end do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2123653.main;

public final class MenuGroupClickListener implements AdapterView.OnItemClickListener {
	private main activity;

	public MenuGroupClickListener(main activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View arg1, int which, long arg3) {
		if (adapterView != main.getMenuView(activity)) {
			if (main.getConfig(activity).menuGroups.size() > which) {
				if (((MenuGroup)main.getConfig(activity).menuGroups.get(which)).actions.size() > 1) {
					InnerItem innerItem = new InnerItem(true, (MenuGroup)main.getConfig(activity).menuGroups.get(which), null);
					ActionLauncher.launch(activity, (ActionItem)((MenuGroup)main.getConfig(activity).menuGroups.get(which)).actions.get(0), innerItem);
				} else if (((MenuGroup)main.getConfig(activity).menuGroups.get(which)).actions.size() == 1) {
					ActionLauncher.launch(activity, (ActionItem)((MenuGroup)main.getConfig(activity).menuGroups.get(which)).actions.get(0), null);
				}
			}
		}
	}
}
