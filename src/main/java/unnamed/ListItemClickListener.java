/*
 * Handles a choice from a dialog whose entries are the page's actions followed by extra entries.
 * An index below the action count launches that action, and the entry just past the actions may
 * restart the list load.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListView;

public final class ListItemClickListener
	implements DialogInterface.OnClickListener
{
	private CListView listView;
	/**
	 * Supplies both the actions list and the noRetry flag that decide what each index does.
	 */
	private PageResult pageInfo;
	private Context context;
	private CharSequence[] sequences;

	public ListItemClickListener(CListView listView, PageResult pagePageInfo, Context listViewContext, CharSequence[] items)
	{
		this.listView = listView;
		pageInfo = pagePageInfo;
		context = listViewContext;
		sequences = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// For example, with three actions, which values 0 to 2 launch an action and 3 starts a
		// reload unless noRetry is set.
		if (which < pageInfo.actions.size())
		{
			ActionItem acb = (ActionItem)pageInfo.actions.get(which);
			// The action is launched with the listener's context and a null third argument.
			ActionLauncher.launch(context, acb, null);
		}
		else
		{
			// The entry right after the actions retries loading, unless retrying is disabled
			if ((which == pageInfo.actions.size()) && (!pageInfo.noRetry))
			{
				new Thread(CListView.getLoadTask(listView)).start();
			}
			else
			{
				CharSequence[] arrCs = sequences;
			}
		}
	}
}
