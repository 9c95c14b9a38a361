/*
 * Loads one page of the list for the view's current request and page number, 50 items per page. It
 * then routes the outcome: a failure reported in the result is posted as ListPostTask, a success
 * goes through postListUpdate, and a thrown exception is posted as ListLoadErrorDialog.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListView;

public final class ListLoader
	implements Runnable
{
	final CListView listView;

	public ListLoader(CListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		CListView.setLoading(listView, true);

		try
		{
			// The interrupted flag is reset on every run, before the load starts.
			CListView.setInterrupted(listView, false);
			// The page number comes from the view; ListScrollListener advances it before starting
			// this task.
			CListView.setListData(listView, AppUtils.loadList(CListView.getActivity(listView), CListView.getRequest(listView), "", CListView.getPage(listView), 50, CListView.getUseCache(listView)));
			if (!CListView.getListData(listView).result.success)
			{
				PageResult pi = CListView.getListData(listView).result;
				String s = CListView.getListData(listView).result.message;
				CListView.getUiHandler(listView).post(new ListPostTask(this, pi, s));
			}
			else
			{
				CListView.postListUpdate(listView);
			}
		}
		catch (final Exception e)
		{
			// The loading flag is cleared before the error dialog is posted, so scrolling can
			// start another load.
			CListView.setLoading(listView, false);
			CListView.getUiHandler(listView).post(new ListLoadErrorDialog(this, e));
		}
	}
}
