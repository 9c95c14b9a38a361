package unnamed;

import cn.ralrotra.client2123653.view.CListFullView;

/**
 * Load callback that puts the page's title and actions back on the title bar.
 */
public final class CListFullLoadCallbackImpl implements ActionCallback
{
	private CListFullView listView;

	public CListFullLoadCallbackImpl(CListFullView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void onAction()
	{
		CListFullView.updateTitleBar(listView);
	}
}
