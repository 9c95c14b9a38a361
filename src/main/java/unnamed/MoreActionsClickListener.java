package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The "more" button of a row with several pending actions: a chooser of those actions.
 */
final class MoreActionsClickListener implements View.OnClickListener
{
	private CListFullAdapter adapter;
	private PhotoItem item;

	MoreActionsClickListener(CListFullAdapter adapter, PhotoItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v)
	{
		ArrayList pending = new ArrayList();
		for (int i = 0; i < item.actions.size(); i++)
			if (!((ActionItem)item.actions.get(i)).completed)
				pending.add(item.actions.get(i));
		ActionLauncher.chooseAction(adapter.activity, pending, null);
	}
}
