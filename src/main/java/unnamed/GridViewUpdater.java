/*
 * Applies a freshly loaded page result to a CListGridView. On a refresh it first clears both
 * accumulated lists. It then shows the page's action items when both lists are empty, or only
 * stores them otherwise. Photos take priority over commodities: the page's photos, if any, are
 * appended and bound through GridImageAdapter, otherwise its commodities are appended and bound
 * through GridMediaAdapter. Finally it clears loading, passes the result to the activity and
 * dismisses the progress dialog.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListGridView;

import java.util.Iterator;

public final class GridViewUpdater implements Runnable {
    private CListGridView gridView;

    public GridViewUpdater(CListGridView listView) {
        gridView = listView;
    }

    @Override
    public final void run() {
        if (CListGridView.isRefreshing(gridView)) {
            CListGridView.getPhotoItems(gridView).clear();
            CListGridView.getCommodityItems(gridView).clear();
        }
        // This check runs after any refresh clear but before this page is appended, so action
        // items are shown only while nothing is accumulated from earlier pages.
        if (CListGridView.getPhotoItems(gridView).size() <= 0 && CListGridView.getCommodityItems(gridView).size() <= 0) {
            gridView.showActionItems(CListGridView.getPageResult(gridView).actionItems);
        } else {
            CListGridView.setActionItems(gridView, CListGridView.getPageResult(gridView).actionItems);
        }
        if (CListGridView.getPageResult(gridView).photos.size() > 0) {
            Iterator iterator = CListGridView.getPageResult(gridView).photos.iterator();
            while (iterator.hasNext()) {
                PhotoItem photoItem = (PhotoItem) iterator.next();
                CListGridView.getPhotoItems(gridView).add(photoItem);
            }
            // set up adapter
            if (CListGridView.getPageIndex(gridView) > 1) {
                try {
                    GridImageAdapter adapter = (GridImageAdapter) CListGridView.getGridView(gridView).getAdapter();
                    adapter.items = CListGridView.getPhotoItems(gridView);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListGridView.getGridView(gridView).setAdapter(new GridImageAdapter(gridView, CListGridView.getActivity(gridView)));
            }
        } else if (CListGridView.getPageResult(gridView).commodities.size() > 0) {
            // Commodities are read only when the page has no photos, so a page with both binds
            // only the photos.
            Iterator iterator = CListGridView.getPageResult(gridView).commodities.iterator();
            while (iterator.hasNext()) {
                CommodityListItem commodityItem = (CommodityListItem) iterator.next();
                CListGridView.getCommodityItems(gridView).add(commodityItem);
            }
            // set up adapter
            if (CListGridView.getPageIndex(gridView) > 1) {
                try {
                    GridMediaAdapter adapter = (GridMediaAdapter) CListGridView.getGridView(gridView).getAdapter();
                    adapter.items = CListGridView.getCommodityItems(gridView);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListGridView.getGridView(gridView).setAdapter(new GridMediaAdapter(gridView, CListGridView.getActivity(gridView)));
            }
        }
        // These final steps run whichever branch was taken, including for a page with neither
        // photos nor commodities.
        CListGridView.setLoading(gridView, false);
        CListGridView.getActivity(gridView).updateData(CListGridView.getPageResult(gridView));
        CListGridView.getProgressDialog(gridView).dismiss();
    }
}
