/*
 * Loads the current page of the full list view, normally on a background thread. It stores the
 * response as the view's data. It then either posts a failure display to the view's handler or
 * asks the view to post a list update. If an exception is thrown, the load is marked finished and
 * an error dialog is posted instead.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListFullView;

public final class CListFullLoadRunnable implements Runnable
{
	final CListFullView listView;

	public CListFullLoadRunnable(CListFullView listView)
	{
		this.listView = listView;
	}

	public final void run()
	{
		// Marked as loading before the request.
		CListFullView.setLoadingMore(listView, true);
		try
		{
			// loadList receives the activity, the request, an empty string, the current page, 0
			// and the use-cache flag. Its result replaces the view's data before anything else
			// reads it.
			CListFullView.setData(listView, AppUtils.loadList(CListFullView.getActivity(listView), CListFullView.getRequest(listView), "", CListFullView.getPage(listView), 0, CListFullView.getUseCache(listView)));
			CListFullView.setRequestPending(listView, false);
			// When the result's success is false, its message is shown on the handler's thread
			// instead of the list being updated.
			if (!CListFullView.getData(listView).result.success)
			{
				PageResult item = CListFullView.getData(listView).result;
				String msg = CListFullView.getData(listView).result.message;
				CListFullView.getHandler(listView).post(new CListFullPostResultRunnable(this, item, msg));
			} else
			{
				CListFullView.postListUpdate(listView);
			}
		} catch (Exception e)
		{
			// On an exception loading is cleared here, then an error dialog is posted.
			CListFullView.setLoadingMore(listView, false);
			CListFullView.getHandler(listView).post(new CListFullErrorRunnable(this, e));
		}
	}
}
