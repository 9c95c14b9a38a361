package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.BaseActivity;

/**
 * A tap on a photo row of a list or on a photo cell of the grid runs the item's default action.
 */
final class PhotoItemClickListener implements View.OnClickListener
{
	private BaseActivity activity;
	private PhotoItem item;

	PhotoItemClickListener(CListFullAdapter adapter, PhotoItem item)
	{
		this.activity = adapter.activity;
		this.item = item;
	}

	PhotoItemClickListener(GridImageAdapter adapter, PhotoItem item)
	{
		this.activity = adapter.activity;
		this.item = item;
	}

	PhotoItemClickListener(PhotoListAdapter adapter, PhotoItem item)
	{
		this.activity = adapter.activity;
		this.item = item;
	}

	public final void onClick(View v)
	{
		ActionItem action = item.getDefaultAction();
		if (action != null)
			ActionLauncher.launch(activity, action, null);
	}
}
