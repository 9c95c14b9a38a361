/*
 * Merges a newly loaded page into the list. On a refresh it starts from empty lists; otherwise it
 * removes the trailing load-more marker and appends. The new items go into either the photo list
 * or the commodity list, with photos taking precedence, and a fresh marker is added while more
 * pages remain. Page 1 gets a new adapter, while later pages update the existing adapter's items
 * and notify it. At the end it clears the loading flag and passes the data to the activity.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListView;

import java.util.Iterator;

public final class ListUpdateTask
	implements Runnable
{
	private CListView listView;

	public ListUpdateTask(CListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		if (CListView.isRefresh(listView))
		{
			// A refresh empties both item lists, so the header is rebuilt with initHeader below.
			CListView.getPhotoItems(listView).clear();
			CListView.getCommodityItems(listView).clear();
		}
		else
		{
			// Drop the trailing "loading more" marker before appending the next page
			if ((CListView.getPhotoItems(listView).size() > 0) && ((CListView.getPhotoItems(listView).get(CListView.getPhotoItems(listView).size() - 1) instanceof LoadMoreFooterItem)))
			{
				CListView.getPhotoItems(listView).remove(CListView.getPhotoItems(listView).size() - 1);
				// When getPageCount is 1, the adapter is pointed at the trimmed list and notified
				// at once, before any new items arrive.
				if (CListView.getPageCount(listView) == 1)
				{
					PhotoListAdapter adapter = (PhotoListAdapter)CListView.getListView(listView).getAdapter();
					adapter.items = CListView.getPhotoItems(listView);
					adapter.notifyDataSetChanged();
				}
			}
			if ((CListView.getCommodityItems(listView).size() > 0) && ((CListView.getCommodityItems(listView).get(CListView.getCommodityItems(listView).size() - 1) instanceof CommodityLoadingMarker)))
			{
				CListView.getCommodityItems(listView).remove(CListView.getCommodityItems(listView).size() - 1);
				if (CListView.getPageCount(listView) == 1)
				{
					CommodityListAdapter adapter = (CommodityListAdapter)CListView.getListView(listView).getAdapter();
					adapter.items = CListView.getCommodityItems(listView);
					adapter.notifyDataSetChanged();
				}
			}
		}
		// If items already exist, the header has been built and is only updated; an empty list
		// gets initHeader instead.
		if ((CListView.getPhotoItems(listView).size() > 0) || (CListView.getCommodityItems(listView).size() > 0))
			CListView.updateHeader(listView, CListView.getListData(listView).headItems);
		else
			listView.initHeader(CListView.getListData(listView).headItems);

		// Photos take priority: if the photos list is non-empty, any commodities in the same
		// result are ignored.
		if (CListView.getListData(listView).photos.size() > 0)
		{
			Iterator iterator = CListView.getListData(listView).photos.iterator();
			while (iterator.hasNext())
			{
				PhotoItem pi = (PhotoItem)iterator.next();
				CListView.getPhotoItems(listView).add(pi);
			}

			// For example, totalPages 5 on page 2 adds the marker, but on page 5 no marker is
			// added, so the list ends without one.
			if (CListView.getListData(listView).paging.totalPages > CListView.getPage(listView))
				CListView.getPhotoItems(listView).add(new LoadMoreFooterItem(CListView.getActivity(listView).getString(2131165306)));
			// Pages after the first reuse the current adapter. A failed cast or any other
			// exception there is swallowed, and no new adapter is set.
			if (CListView.getPage(listView) > 1)
				try
				{
					PhotoListAdapter adapter = (PhotoListAdapter)CListView.getListView(listView).getAdapter();
					adapter.items = CListView.getPhotoItems(listView);
					adapter.notifyDataSetChanged();
				}
				catch (Exception localException)
				{
				}
			else
			{
				// Page 1 installs a new adapter built from the view, instead of assigning items to
				// the existing one.
				PhotoListAdapter adapter = new PhotoListAdapter(listView, CListView.getActivity(listView));
				CListView.getListView(listView).setAdapter(adapter);
			}
		}
		else if (CListView.getListData(listView).commodities.size() > 0)
		{
			Iterator iterator = CListView.getListData(listView).commodities.iterator();
			while (iterator.hasNext())
			{
				CommodityListItem ci = (CommodityListItem)iterator.next();
				CListView.getCommodityItems(listView).add(ci);
			}
			if (CListView.getListData(listView).paging.totalPages > CListView.getPage(listView))
				CListView.getCommodityItems(listView).add(new CommodityLoadingMarker(CListView.getActivity(listView).getString(2131165306)));
			if (CListView.getPage(listView) > 1)
				try
				{
					CommodityListAdapter adapter = (CommodityListAdapter)CListView.getListView(listView).getAdapter();
					adapter.items = CListView.getCommodityItems(listView);
					adapter.notifyDataSetChanged();
				}
				catch (Exception localException1)
				{
				}
			else
			{
				CommodityListAdapter adapter = new CommodityListAdapter(listView, CListView.getActivity(listView));
				CListView.getListView(listView).setAdapter(adapter);
			}
		}
		// The loading flag is cleared only after the adapter has been updated, so
		// ListScrollListener cannot start another page while this merge is in progress.
		CListView.setLoading(listView, false);
		CListView.getActivity(listView).updateData(CListView.getListData(listView));
	}
}
