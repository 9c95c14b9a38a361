/*
 * Handles a tap on a gallery image by restarting the gallery view's list load for the tapped item.
 * It rewinds to page 1, sets the request's categoryId to the item's id and marks the load as a
 * refresh. It then shows a new cancellable spinner dialog and runs the view's load task on a new
 * thread, so the load does not run on the calling thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client2123653.view.CListGalleryView;

final class GalleryImageClickListener implements View.OnClickListener {
    private CommodityListItem item;
    private GalleryImageAdapter adapter;

    GalleryImageClickListener(final GalleryImageAdapter s,
            final CommodityListItem dm1) {
        adapter = s;
        item = dm1;
    }

    @Override
    public final void onClick(final View v) {
        CListGalleryView.setPageIndex(adapter.gridView, 1);
        CListGalleryView.getRequest(adapter.gridView).categoryId = item.id;
        CListGalleryView.setRefreshing(adapter.gridView, true);
        // show progress
        CListGalleryView.setProgressDialog(adapter.gridView, new ProgressDialog(v.getContext()));
        CListGalleryView.getProgressDialog(adapter.gridView).setProgressStyle(
                ProgressDialog.STYLE_SPINNER);
        CListGalleryView.getProgressDialog(adapter.gridView).setMessage(
                v.getContext().getString(2131165372));
        CListGalleryView.getProgressDialog(adapter.gridView).setCancelable(true);
        CListGalleryView.getProgressDialog(adapter.gridView).setCanceledOnTouchOutside(true);
        CListGalleryView.getProgressDialog(adapter.gridView).show();
        // load it
        new Thread(CListGalleryView.getLoadTask(adapter.gridView)).start();
    }
  }
