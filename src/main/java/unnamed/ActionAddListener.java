/*
 * Click handler that launches the group's first action through the action view, passing the
 * current page's parameters; the group must hold at least one action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.ActionView;

public final class ActionAddListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionGroup group;

	public ActionAddListener(ActionView actionView, ActionGroup group) {
		this.actionView = actionView;
		this.group = group;
	}

	@Override
	public final void onClick(View v) {
		ActionView.launchAction(actionView, ActionView.getActivity(actionView), (ActionItem)group.actions.get(0), ActionView.getCurrentPage(actionView).params);
	}
}
