package unnamed;

import android.view.View;

/**
 * A tap on a row of the full list runs the item's default action.
 */
final class PhotoItemClickListener implements View.OnClickListener
{
	private CListFullAdapter adapter;
	private PhotoItem item;

	PhotoItemClickListener(CListFullAdapter adapter, PhotoItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v)
	{
		ActionItem action = item.getDefaultAction();
		if (action != null)
			ActionLauncher.launch(adapter.activity, action, null);
	}
}
