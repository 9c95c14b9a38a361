/*
 * Handles the click on a row's single pending-action button. It launches that action through
 * ActionLauncher on the adapter's activity, and for some actions it also removes the row and
 * rebuilds the list adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CListFullView;

final class ActionButtonClickListener implements View.OnClickListener
{
	private CListFullAdapter adapter;
	private ActionItem action;
	private PhotoItem item;

	ActionButtonClickListener(CListFullAdapter adapter, ActionItem action, PhotoItem item)
	{
		this.adapter = adapter;
		this.action = action;
		this.item = item;
	}

	public final void onClick(View view)
	{
		ActionLauncher.launch(adapter.activity, action, null);
		// The row is dropped only for action code 402, or for a type-4 action whose needsConfirm
		// is 1. The new adapter reads the shortened item list again through getItems.
		if ((action.code == 402) || ((action.needsConfirm == 1) && (action.type == 4)))
		{
			CListFullView.getItems(adapter.listView).remove(item);
			CListFullView.getListView(adapter.listView).setAdapter(new CListFullAdapter(adapter.listView, adapter.activity));
		}
	}
}
