package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListFullView;

/**
 * Maps a dialog choice to an action or a reload.
 */
public final class CListFullItemDialogListener implements DialogInterface.OnClickListener
{
	private CListFullView listView;
	private PageResult item;
	private CharSequence[] items;

	public CListFullItemDialogListener(CListFullView view, PageResult item, CharSequence[] sequences)
	{
		this.listView = view;
		this.item = item;
		this.items = sequences;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Indexes below the action count launch that action.
		if (which < this.item.actions.size())
		{
			ActionItem action = (ActionItem)this.item.actions.get(which);
			ActionLauncher.launch(CListFullView.getActivity(this.listView), action, null);
		} else if ((which == this.item.actions.size()) && (!this.item.noRetry))
		{
			new Thread(CListFullView.getLoadRunnable(this.listView)).start();
		} else
		{
			CharSequence[] items = this.items;
		}
	}
}
