/*
 * Load task for the detail page; the retry listener runs it on a new Thread. A successful result
 * goes to setUI. A failure reported by the server is posted to the UI handler as LoadedHtmlPoster,
 * and a thrown exception is posted as DetailLoadErrorDialog. A loading flag on the view keeps runs
 * from overlapping, and each of the three outcomes clears that flag and dismisses the progress
 * dialog.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CommodityDetailPageView;

public final class CommodityDetailLoader
	implements Runnable
{
	final CommodityDetailPageView detailView;

	public CommodityDetailLoader(CommodityDetailPageView detailView)
	{
		this.detailView = detailView;
	}

	@Override
	public final void run()
	{
		// If a load is already under way, this run returns at once and leaves the progress dialog
		// alone.
		if (!CommodityDetailPageView.isLoading(detailView))
		{
			CommodityDetailPageView.setLoading(detailView, true);
			AppUtils.debug("AppDebug", "StartLoadingHtml");
			try
			{
				// The result is stored on the view before it is checked, so
				// CommodityDetailCallback can pass even a failed page on to the activity.
				CommodityDetailPageView.setPageData(detailView, AppUtils.loadPage(CommodityDetailPageView.getActivity(detailView), CommodityDetailPageView.getRequest(detailView).zid, CommodityDetailPageView.getRequest(detailView).actionId, "", CommodityDetailPageView.getRequest(detailView).param, 1, 0, "", "", 200, CommodityDetailPageView.getRequest(detailView), true));
				AppUtils.debug("AppDebug", "EndLoadingHtml");
				if (!CommodityDetailPageView.getPageData(detailView).result.success)
				{
					PageResult pi = CommodityDetailPageView.getPageData(detailView).result;
					// Cleared here too, so the menu's retry can pass the guard above.
					CommodityDetailPageView.setLoading(detailView, false);
					CommodityDetailPageView.getProgressDialog(detailView).dismiss();
					CommodityDetailPageView.getUiHandler(detailView).post(new LoadedHtmlPoster(this, pi));
				}
				else
				{
					// setUI is called directly on this loader's thread, not posted through the UI
					// handler.
					detailView.setUI(CommodityDetailPageView.getActivity(detailView), CommodityDetailPageView.getPageData(detailView).body.uiData);
					CommodityDetailPageView.setLoading(detailView, false);
					CommodityDetailPageView.getProgressDialog(detailView).dismiss();
				}
			}
			catch (Exception e)
			{
				// Exceptions from the load and from setUI both end up here, so a failure to build
				// the UI also brings up the retry dialog.
				CommodityDetailPageView.setLoading(detailView, false);
				CommodityDetailPageView.getProgressDialog(detailView).dismiss();
				CommodityDetailPageView.getUiHandler(detailView).post(new DetailLoadErrorDialog(this, e));
			}
		}
	}
}
