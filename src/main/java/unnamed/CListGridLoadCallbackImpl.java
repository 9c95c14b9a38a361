/*
 * Action callback that passes the grid view's current page result to its activity's updateData.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListGridView;

public final class CListGridLoadCallbackImpl implements ActionCallback
{
	private CListGridView listView;

	public CListGridLoadCallbackImpl(CListGridView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void onAction()
	{
		CListGridView.getActivity(listView).updateData(CListGridView.getPageResult(listView));
	}
}
