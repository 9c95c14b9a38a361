/*
 * Starts loading the next page of an image-and-text grid when the user scrolls to its end. It
 * records the first visible index that triggered the request, so the same scroll position does not
 * request twice. It then marks the load as not a refresh, sets requesting, advances the page
 * index, shows the progress dialog and runs the load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2123653.view.CListGridImgTxtView;

public final class GridScrollLoadListener implements AbsListView.OnScrollListener {
    private CListGridImgTxtView gridView;

    public GridScrollLoadListener(CListGridImgTxtView listView) {
        gridView = listView;
    }

    @Override
    public final void onScroll(final AbsListView view,
            final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
        // For example, with 20 items, 8 visible and firstVisibleItem 12, the end is reached
        // because 12 + 8 = 20. It fires only if 12 differs from the last requested index, the page
        // index is below the page count and no request is running.
        if (visibleItemCount < totalItemCount
                && firstVisibleItem + visibleItemCount == totalItemCount
                && firstVisibleItem != CListGridImgTxtView.getLastRequestedIndex(gridView)
                && CListGridImgTxtView.getPageIndex(gridView) < CListGridImgTxtView.getPageCount(gridView)
                && !CListGridImgTxtView.isRequesting(gridView)) {
            // load more
            CListGridImgTxtView.setLastRequestedIndex(gridView, firstVisibleItem);
            CListGridImgTxtView.setRefreshing(gridView, false);
            CListGridImgTxtView.setRequesting(gridView, true);
            CListGridImgTxtView.incrementPageIndex(gridView);
            CListGridImgTxtView.getProgressDialog(gridView).show();
            new Thread(CListGridImgTxtView.getLoadTask(gridView)).start();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView arg0, int arg1) {
    }
}
