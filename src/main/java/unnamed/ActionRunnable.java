/*
 * Callback that, when triggered, asks the action view's activity to open the group's link with no
 * extra argument.
 */
package unnamed;

import cn.ralrotra.client2123653.view.ActionView;

public final class ActionRunnable implements ActionCallback {
	private ActionView actionView;
	private ActionGroup group;

	public ActionRunnable(ActionView actionView, ActionGroup group) {
		this.actionView = actionView;
		this.group = group;
	}

	@Override
	public final void onAction() {
		ActionView.getActivity(actionView).openLink(group.link, null);
	}
}
