/*
 * Action callback that hands the detail view's page data to the host activity's updateData. It
 * reads the data at call time, so it sends whatever the loader stored last.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CommodityDetailPageView;

public final class CommodityDetailCallback
	implements ActionCallback
{
	private CommodityDetailPageView detailView;

	public CommodityDetailCallback(CommodityDetailPageView pageView)
	{
		detailView = pageView;
	}

	@Override
	public final void onAction()
	{
		CommodityDetailPageView.getActivity(detailView).updateData(CommodityDetailPageView.getPageData(detailView));
	}
}
