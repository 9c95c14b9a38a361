package unnamed;

import cn.ralrotra.client2123653.view.CListGridImgTxtView;

/**
 * Loads one page for the image-and-text grid on a worker thread; the view shows the result on its
 * UI handler.
 */
public final class GridImgTxtLoadTask implements Runnable
{
	final CListGridImgTxtView gridView;

	public GridImgTxtLoadTask(CListGridImgTxtView gridView)
	{
		this.gridView = gridView;
	}

	@Override
	public final void run()
	{
		CListGridImgTxtView.setRequesting(gridView, true);
		try
		{
			CListGridImgTxtView.setPageResult(gridView, AppUtils.loadList(CListGridImgTxtView.getActivity(gridView), CListGridImgTxtView.getRequest(gridView), "", CListGridImgTxtView.getPageIndex(gridView), 0, CListGridImgTxtView.getUseCache(gridView)));
			final PageResult result = CListGridImgTxtView.getPageResult(gridView).result;
			// Like the other grids, the requesting flag stays set after a failed result.
			if (!result.success)
				CListGridImgTxtView.getHandler(gridView).post(new Runnable()
				{
					public void run()
					{
						gridView.showResult(result);
					}
				});
			else
				CListGridImgTxtView.onLoadSuccess(gridView);
		}
		catch (final Exception e)
		{
			CListGridImgTxtView.setRequesting(gridView, false);
			CListGridImgTxtView.getHandler(gridView).post(new Runnable()
			{
				public void run()
				{
					gridView.showError(e);
				}
			});
		}
	}
}
