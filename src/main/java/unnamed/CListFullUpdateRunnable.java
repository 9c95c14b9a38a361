/*
 * Merges the page just loaded into the view's data into the list on screen. When the view is
 * resetting, both the photo list and the commodity list are cleared first. Otherwise any trailing
 * load-more entry is stripped from each list, so new rows follow the old ones. Photos take
 * priority: commodities are appended only when the page has no photos. Page 1 installs a new
 * adapter, while later pages point the existing adapter at the list and notify it.
 */
package unnamed;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.view.CListFullView;

import java.util.ArrayList;
import java.util.Iterator;

public final class CListFullUpdateRunnable implements Runnable
{
	private CListFullView listView;

	public CListFullUpdateRunnable(CListFullView listView)
	{
		this.listView = listView;
	}

	public final void run()
	{
		// Resetting replaces the whole list, so both the photo list and the commodity list are
		// emptied before the new page is added.
		if (CListFullView.isResetting(listView))
		{
			CListFullView.getItems(listView).clear();
			CListFullView.getCommodities(listView).clear();
		} else
		{
			// Each list can end in one load-more marker, which is removed here so it does not end
			// up in the middle of the list. When pageCount is 1, the current adapter is pointed at
			// the list and notified at once.
			if ((CListFullView.getItems(listView).size() > 0) && (CListFullView.getItems(listView).get(CListFullView.getItems(listView).size() - 1) instanceof LoadMoreFooterItem))
			{
				CListFullView.getItems(listView).remove(CListFullView.getItems(listView).size() - 1);
				if (CListFullView.getPageCount(listView) == 1)
				{
					CListFullAdapter adapter = (CListFullAdapter)CListFullView.getListView(listView).getAdapter();
					adapter.items = CListFullView.getItems(listView);
					adapter.notifyDataSetChanged();
				}
			}
			
			if ((CListFullView.getCommodities(listView).size() > 0) && (CListFullView.getCommodities(listView).get(CListFullView.getCommodities(listView).size() - 1) instanceof CommodityLoadingMarker))
			{
				CListFullView.getCommodities(listView).remove(CListFullView.getCommodities(listView).size() - 1);
				if (CListFullView.getPageCount(listView) == 1)
				{
					CommodityListAdapter adapter = (CommodityListAdapter)CListFullView.getListView(listView).getAdapter();
					adapter.items = CListFullView.getCommodities(listView);
					adapter.notifyDataSetChanged();
				}
			}
		}
		
		// A non-empty photo list chooses the photo path, and an empty one falls through to
		// commodities. If both are empty, nothing is added, but the title bar and loading flag are
		// still updated.
		if (CListFullView.getData(listView).photos.size() > 0)
		{
			Iterator iterator = CListFullView.getData(listView).photos.iterator();
			while (iterator.hasNext())
			{
				PhotoItem photo = (PhotoItem)iterator.next();
				CListFullView.getItems(listView).add(photo);
			}
			// A load-more footer is appended only while totalPages is greater than the current
			// page. For example, totalPages 5 with page 3 adds it, but page 5 does not.
			if (CListFullView.getData(listView).paging.totalPages > CListFullView.getPage(listView))
				CListFullView.getItems(listView).add(new LoadMoreFooterItem(CListFullView.getActivity(listView).getString(R.string.click2loadmore)));
			// From page 2 on, the existing adapter is reused and notified, and any exception there
			// is caught and ignored. Page 1 or lower builds a new CListFullAdapter, which reads
			// the item list in its constructor.
			if (CListFullView.getPage(listView) > 1)
				try
				{
					CListFullAdapter adapter = (CListFullAdapter)CListFullView.getListView(listView).getAdapter();
					adapter.items = CListFullView.getItems(listView);
					adapter.notifyDataSetChanged();
				} catch (Exception localException)
				{
				}
			else
				CListFullView.getListView(listView).setAdapter(new CListFullAdapter(listView, CListFullView.getActivity(listView)));
		} else if (CListFullView.getData(listView).commodities.size() > 0)
		{
			// The commodities list is cast to ArrayList<CommodityListItem> without a check, and
			// each item is appended in order.
			for (CommodityListItem localCommodityListItem : (ArrayList<CommodityListItem>) CListFullView.getData(listView).commodities)
				CListFullView.getCommodities(listView).add(localCommodityListItem);
			if (CListFullView.getData(listView).paging.totalPages > CListFullView.getPage(listView))
			{
				CListFullView.getCommodities(listView).add(new CommodityLoadingMarker(CListFullView.getActivity(listView).getString(R.string.click2loadmore)));
	    	}
			if (CListFullView.getPage(listView) > 1)
			{
				try
				{
					CommodityListAdapter adapter = (CommodityListAdapter)CListFullView.getListView(listView).getAdapter();
					adapter.items = CListFullView.getCommodities(listView);
					adapter.notifyDataSetChanged();
				} catch (Exception localException1)
				{
				}
			} else {
				CListFullView.getListView(listView).setAdapter(new CommodityListAdapter(listView, CListFullView.getActivity(listView)));
			}
		}
		// Loading is cleared only after the adapter has been updated.
		CListFullView.updateTitleBar(listView);
		CListFullView.setLoadingMore(listView, false);
      }
}
