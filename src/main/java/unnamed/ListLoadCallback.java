/*
 * Data callback that reloads the list by calling CListView.reload with the view and its host
 * activity.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListView;

public final class ListLoadCallback
	implements DataCallback
{
	private CListView listView;
	
	public ListLoadCallback(CListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public final void onData()
	{
		CListView.reload(listView, CListView.getActivity(listView));
	}
}
