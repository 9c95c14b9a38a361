/*
 * Starts loading the next page when the user scrolls to the bottom of the full list. It reads and
 * updates paging state held by CListFullView. It turns the last visible row into a progress
 * indicator and then starts the view's load runnable on a new thread. onScrollStateChanged does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.view.CListFullView;

public final class CListFullScrollListener implements AbsListView.OnScrollListener
{
	private CListFullView listView;

	public CListFullScrollListener(CListFullView listView)
	{
		this.listView = listView;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
    	// This fires only when the list is longer than the screen and its last row is visible. For
    	// example, 20 rows with 8 visible from index 12 gives 12 + 8 == 20. Recording lastPosition
    	// stops the same scroll position from triggering twice.
    	if (visibleItemCount < totalItemCount)
        	if (firstVisibleItem + visibleItemCount == totalItemCount)
            	if (firstVisibleItem != CListFullView.getLastPosition(listView))
                {
                	CListFullView.setLastPosition(listView, firstVisibleItem);
                	// No load starts once page has reached pageCount, or while a load is already
                	// in progress.
                	if (CListFullView.getPage(listView) >= CListFullView.getPageCount(listView))
                   		return;
                	if (CListFullView.isLoadingMore(listView))
                		return;
                    
                	// The last visible child is treated as the footer row. Its title and
                	// description are hidden and its progress bar shown. Clearing resetting makes
                	// the update step append the new rows instead of replacing the list.
                	View footer = view.getChildAt(visibleItemCount - 1);
                	CListFullView.setResetting(listView, false);
                	
                	footer.findViewById(R.id.title).setVisibility(View.GONE);
                	footer.findViewById(R.id.description).setVisibility(View.GONE);
                	footer.findViewById(R.id.pBar).setVisibility(View.VISIBLE);
                	
                	// The page is advanced before the thread starts, so the load runnable requests
                	// the next page.
                	CListFullView.nextPage(listView);
                	
                	new Thread(CListFullView.getLoadRunnable(listView)).start();
                }
    }

	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
