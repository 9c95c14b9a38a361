/*
 * Data callback that refreshes the grid by calling CListGridView.refreshGrid each time onData
 * fires.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListGridView;

public final class CListGridRefreshCallbackImpl implements DataCallback
{
	private CListGridView listView;

	public CListGridRefreshCallbackImpl(CListGridView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void onData()
	{
		CListGridView.refreshGrid(listView);
	}
}
