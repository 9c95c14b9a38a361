/*
 * Starts loading the next grid page when the user scrolls to the bottom. The trigger and the
 * guards are the same as in the full list: the list must be longer than the screen, the last row
 * must be visible, the position must be new, pages must remain and no load may be running.
 * onScrollStateChanged does nothing.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2123653.view.CListGridView;

public final class CListGridScrollListener implements AbsListView.OnScrollListener
{
	private CListGridView listView;

	public CListGridScrollListener(CListGridView view)
	{
		this.listView = view;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if (visibleItemCount < totalItemCount)
			if (firstVisibleItem + visibleItemCount == totalItemCount)
				if (firstVisibleItem != CListGridView.getLastPosition(this.listView))
				{
					CListGridView.setLastPosition(this.listView, firstVisibleItem);
					if (CListGridView.getPageIndex(this.listView) >= CListGridView.getPageCount(this.listView))
						return;
					if (CListGridView.isLoading(this.listView))
						return;
					
					// Unlike the full list, this listener sets the loading flag itself before
					// starting the task. It clears refreshing so results are appended, advances
					// the page and shows the progress dialog.
					CListGridView.setRefreshing(this.listView, false);
					CListGridView.setLoading(this.listView, true);
					CListGridView.nextPage(this.listView);
					CListGridView.getProgressDialog(this.listView).show();

					new Thread(CListGridView.getLoadTask(this.listView)).start();
				}
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
