/*
 * Starts loading the next page when the user scrolls the list to its last row.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.ralrotra.client2123653.view.CListView;

public final class ListScrollListener
	implements AbsListView.OnScrollListener 
{
	private CListView listView;

	public ListScrollListener(CListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// This fires only when the list is longer than the screen, the last item is visible and
		// the first visible position has changed. For example, with 10 of 30 rows visible it
		// triggers at first position 20, and repeated callbacks at 20 do nothing.
		if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != CListView.getLastFirstVisible(listView)))
		{
			CListView.setLastFirstVisible(listView, firstVisibleItem);
			// The position is recorded before this check, so hitting the end on the last page or
			// during a load does not retry until the position changes.
			if ((CListView.getPage(listView) >= CListView.getPageCount(listView)) || (CListView.isLoading(listView))) return;
			// Three views in the last visible row are hidden and one is shown before the next page
			// is requested.
			View v = view.getChildAt(visibleItemCount - 1);
			// Clearing the refresh flag makes ListUpdateTask append the new page rather than clear
			// the existing items.
			CListView.setRefresh(listView, false);
			v.findViewById(2131296435).setVisibility(View.GONE);
			v.findViewById(2131296425).setVisibility(View.GONE);
			v.findViewById(2131296438).setVisibility(View.GONE);
			v.findViewById(2131296440).setVisibility(View.VISIBLE);
			CListView.nextPage(listView);
			new Thread(CListView.getLoadTask(listView)).start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
