/*
 * Handles picks from a dialog built for a page result: the first entries map to the result's
 * actions, the next loads more when retry is allowed, and the last one closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.ActionView;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
	private ActionView actionView;
	private PageResult result;
	private CharSequence[] items;

	public ActionDialogListener(ActionView actionView, PageResult result, CharSequence[] items) {
		this.actionView = actionView;
		this.result = result;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Example: with 3 actions and retry allowed, picks 0 to 2 launch actions, 3 shows progress
		// and starts the load thread, and the final item finishes the activity.
		if (which < result.actions.size()) {
			ActionLauncher.launch(ActionView.getActivity(actionView), (ActionItem)result.actions.get(which), null);
		} else if (which == result.actions.size() && !result.noRetry) {
			// the entry after the actions loads the next page
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadMoreRunnable(actionView)).start();
		} else if (which == items.length - 1){
			ActionView.getActivity(actionView).finish();
		}
	}
}
