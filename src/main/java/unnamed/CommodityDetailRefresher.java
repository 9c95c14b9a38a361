/*
 * Data callback that reloads the detail page each time it fires, by calling
 * CommodityDetailPageView.reload with the view and its host activity.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CommodityDetailPageView;

public final class CommodityDetailRefresher
	implements DataCallback
{
	private CommodityDetailPageView detailView;

	public CommodityDetailRefresher(CommodityDetailPageView pageView)
	{
		this.detailView = pageView;
	}

	@Override
	public final void onData()
	{
		CommodityDetailPageView.reload(this.detailView, CommodityDetailPageView.getActivity(this.detailView));
	}
}
