/*
 * Data callback that resets the full list view by calling CListFullView.resetList each time onData
 * fires.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListFullView;

public final class CListFullRefreshHandler implements DataCallback
{
	private CListFullView listView;

	public CListFullRefreshHandler(CListFullView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void onData()
	{
		CListFullView.resetList(listView);
	}
}
