/*
 * Posted to the UI thread after GalleryLoadTask loads a page successfully. It merges the page's
 * commodities into the view's list, then binds a new gallery adapter or refreshes the current one.
 * It also clears the loading flag, hands the page result to the activity and dismisses the
 * progress dialog.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListGalleryView;

/**
 * UI thread: merges the loaded page's commodities into the gallery and rebinds its adapter.
 */
public final class GalleryViewUpdater implements Runnable
{
	private CListGalleryView galleryView;

	public GalleryViewUpdater(CListGalleryView galleryView)
	{
		this.galleryView = galleryView;
	}

	@Override
	public final void run()
	{
		// On a refresh the old items are dropped, so the new page replaces the list instead of
		// extending it.
		if (CListGalleryView.isRefreshing(galleryView))
			CListGalleryView.getCommodityItems(galleryView).clear();
		CListGalleryView.getCommodityItems(galleryView).addAll(CListGalleryView.getPageResult(galleryView).commodities);
		// Page 1 gets a new adapter; later pages reuse the current one.
		if (CListGalleryView.getPageIndex(galleryView) > 1 && CListGalleryView.getGallery(galleryView).getAdapter() != null)
		{
			GalleryImageAdapter adapter = (GalleryImageAdapter)CListGalleryView.getGallery(galleryView).getAdapter();
			// The list is reassigned before the notify, so the adapter reads the merged items.
			adapter.items = CListGalleryView.getCommodityItems(galleryView);
			adapter.notifyDataSetChanged();
		}
		else
			CListGalleryView.getGallery(galleryView).setAdapter(new GalleryImageAdapter(galleryView, CListGalleryView.getActivity(galleryView)));
		// The loading flag set by GalleryLoadTask is cleared here on the success path; the error
		// path clears it in the task itself.
		CListGalleryView.setLoading(galleryView, false);
		CListGalleryView.getActivity(galleryView).updateData(CListGalleryView.getPageResult(galleryView));
		CListGalleryView.getProgressDialog(galleryView).dismiss();
	}
}
