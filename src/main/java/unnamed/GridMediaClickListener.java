/*
 * Handles a tap on a commodity cell by reloading the grid for that item. The page index returns to
 * 1, the request's categoryId becomes the item id, and the load is marked as a refresh, so
 * GridViewUpdater clears the old lists. The view's existing progress dialog is shown and the load
 * task runs on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CListGridView;

// 点击商品
final class GridMediaClickListener implements View.OnClickListener {
    private CommodityListItem item;
    private GridMediaAdapter adapter;

    GridMediaClickListener(final GridMediaAdapter s,
            final CommodityListItem dm1) {
        adapter = s;
        item = dm1;
    }

    @Override
    public final void onClick(final View v) {
        CListGridView.setPageIndex(adapter.gridView, 1);
        CListGridView.getRequest(adapter.gridView).categoryId = item.id;
        CListGridView.setRefreshing(adapter.gridView, true);
        // show progress
        CListGridView.getProgressDialog(adapter.gridView).show();
        // load it
        new Thread(CListGridView.getLoadTask(adapter.gridView)).start();
    }
  }
