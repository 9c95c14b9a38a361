/*
 * Posted to the UI handler by CommodityDetailLoader when the page result reports a failure. It
 * passes that result to the detail view's handleFailure along with the host activity.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CommodityDetailPageView;

final class LoadedHtmlPoster
	implements Runnable
{
	private CommodityDetailLoader loader;
	private PageResult detailInfo;

	LoadedHtmlPoster(CommodityDetailLoader loader, PageResult detailInfo)
	{
		this.loader = loader;
		this.detailInfo = detailInfo;
	}

	@Override
	public final void run()
	{
		loader.detailView.handleFailure(CommodityDetailPageView.getActivity(loader.detailView), detailInfo);
	}
}
