package unnamed;

import cn.ralrotra.client2123653.view.CListGalleryView;

/**
 * Loads one page for the gallery on a worker thread (started by a category tap or a retry); the
 * result is shown on the view's UI handler.
 */
public final class GalleryLoadTask implements Runnable
{
	final CListGalleryView galleryView;

	public GalleryLoadTask(CListGalleryView galleryView)
	{
		this.galleryView = galleryView;
	}

	@Override
	public final void run()
	{
		CListGalleryView.setLoading(galleryView, true);
		try
		{
			CListGalleryView.setPageResult(galleryView, AppUtils.loadList(CListGalleryView.getActivity(galleryView), CListGalleryView.getRequest(galleryView), "", CListGalleryView.getPageIndex(galleryView), 0, CListGalleryView.getUseCache(galleryView)));
			final PageResult result = CListGalleryView.getPageResult(galleryView).result;
			if (!result.success)
				CListGalleryView.getHandler(galleryView).post(new Runnable()
				{
					public void run()
					{
						galleryView.showResult(result);
					}
				});
			else
				CListGalleryView.getHandler(galleryView).post(new GalleryViewUpdater(galleryView));
		}
		catch (final Exception e)
		{
			CListGalleryView.setLoading(galleryView, false);
			CListGalleryView.getHandler(galleryView).post(new Runnable()
			{
				public void run()
				{
					galleryView.showError(e);
				}
			});
		}
	}
}
