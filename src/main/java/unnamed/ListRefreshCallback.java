/*
 * Action callback that hands the list's current data to the host activity's updateData, reading
 * the data when it is called.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListView;

public final class ListRefreshCallback
	implements ActionCallback
{	
	private CListView listView;
	
	public ListRefreshCallback(CListView listView)
	{
		this.listView = listView;
	}
	
	@Override
	public final void onAction()
	{
		CListView.getActivity(listView).updateData(CListView.getListData(listView));
	}
}
