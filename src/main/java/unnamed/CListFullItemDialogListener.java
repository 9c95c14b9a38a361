/*
 * Handles a choice in a dialog built from a page result. The first indexes launch the result's
 * actions, and the index right after them restarts the list load on a new thread unless noRetry is
 * set.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListFullView;

public final class CListFullItemDialogListener implements DialogInterface.OnClickListener
{
	private CListFullView listView;
	private PageResult result;
	private CharSequence[] items;

	public CListFullItemDialogListener(CListFullView view, PageResult result, CharSequence[] items)
	{
		this.listView = view;
		this.result = result;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// For example, with 3 actions, choices 0 to 2 launch an action and choice 3 retries the
		// load.
		if (which < this.result.actions.size())
		{
			ActionItem action = (ActionItem)this.result.actions.get(which);
			ActionLauncher.launch(CListFullView.getActivity(this.listView), action, null);
		} else if ((which == this.result.actions.size()) && (!this.result.noRetry))
		{
			new Thread(CListFullView.getLoadRunnable(this.listView)).start();
		} else
		{
			CharSequence[] items = this.items;
		}
	}
}
