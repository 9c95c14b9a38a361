package unnamed;

import android.view.View;

/**
 * A tap on a photo cell of the grid runs the photo's default action.
 */
final class GridImageClickListener implements View.OnClickListener
{
	private GridImageAdapter adapter;
	private PhotoItem item;

	GridImageClickListener(GridImageAdapter adapter, PhotoItem item)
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
