/*
 * A list page with a header of head items above a ListView. bind stores the first page, registers
 * the scroll listener and two page listeners, and posts the first ListUpdateTask to the UI
 * handler. Paging state is changed by helper classes through static accessors: page number, page
 * count, last first-visible row, and the loading and refresh flags. Each load runs loadTask on a
 * new thread. On success, postListUpdate refreshes the page count and posts another update. reload
 * restarts the loader from page 1.
 */
package cn.ralrotra.client2123653.view;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.ListItemClickListener;
import unnamed.ListLoadCallback;
import unnamed.ListLoader;
import unnamed.ListPageData;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;
import unnamed.ListUpdateTask;
import unnamed.PageResult;
import unnamed.PhotoItem;

/**
 * Plain list page (list styles 0 and 5 to 10): photo or commodity rows, 50 per page, with the head
 * items above the list. Scrolling to the last row loads the next page.
 */
public class CListView extends LinearLayout
{
	/**
	 * Only the header and list views are found here; data and paging state come from bind.
	 */
	public CListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.clist_view, this);
		header = (LinearLayout)findViewById(R.id.clist_header);
		listView = (ListView)findViewById(R.id.clist_list);
	}

	/** Main entry: page 1 is already loaded. */
	public void bind(BaseActivity activity, ActionItem request, ListPageData data)
	{
		this.activity = activity;
		this.request = request;
		listData = data;
		page = 1;
		// Taken from the first page; postListUpdate refreshes it after each later load.
		pageCount = data.paging.totalPages;
		// -1 means no first-visible row has been recorded; reload sets it back to -1.
		lastFirstVisible = -1;
		listView.setOnScrollListener(new ListScrollListener(this));
		activity.addPageListener(new ListRefreshCallback(this));
		activity.addPageListener(new ListLoadCallback(this));
		// The first update is posted, so it runs on the handler's looper after bind returns.
		uiHandler.post(new ListUpdateTask(this));
	}

	/** Builds the header from the head items, replacing any earlier one. */
	public void initHeader(ArrayList items)
	{
		// Clearing first makes a repeat call replace the header instead of appending to it.
		header.removeAllViews();
		for (int i = 0; i < items.size(); i++)
		{
			TextView text = new TextView(getContext());
			// Every item is cast to PhotoItem, and any other type throws ClassCastException;
			// titles are rendered as HTML.
			text.setText(Html.fromHtml(((PhotoItem)items.get(i)).title));
			header.addView(text);
		}
		// An empty list hides the header entirely.
		header.setVisibility(items.size() > 0 ? VISIBLE : GONE);
	}

	/** Shows the failure menu: the result's actions, retry (unless switched off), then cancel. */
	public void handleFailure(Context context, PageResult result)
	{
		CharSequence[] items = AppUtils.failureMenu(context, result);
		// The listener gets the same items array, so it can map a tapped index back to an entry.
		AppUtils.showFailureMenu(context, result.title, items, new ListItemClickListener(this, result, context, items));
	}

	public static BaseActivity getActivity(CListView v) { return v.activity; }
	public static ListView getListView(CListView v) { return v.listView; }
	public static ListPageData getListData(CListView v) { return v.listData; }
	public static ListPageData setListData(CListView v, ListPageData data) { v.listData = data; return data; }
	public static ArrayList getPhotoItems(CListView v) { return v.photoItems; }
	public static ArrayList getCommodityItems(CListView v) { return v.commodityItems; }
	public static int getPage(CListView v) { return v.page; }
	/**
	 * Increments without checking the bound; callers compare the page against getPageCount.
	 */
	public static void nextPage(CListView v) { v.page++; }
	public static int getPageCount(CListView v) { return v.pageCount; }
	public static int getLastFirstVisible(CListView v) { return v.lastFirstVisible; }
	public static void setLastFirstVisible(CListView v, int position) { v.lastFirstVisible = position; }
	public static boolean isLoading(CListView v) { return v.loading; }
	public static void setLoading(CListView v, boolean loading) { v.loading = loading; }
	public static boolean isRefresh(CListView v) { return v.refresh; }
	public static void setRefresh(CListView v, boolean refresh) { v.refresh = refresh; }
	public static void setInterrupted(CListView v, boolean interrupted) { v.interrupted = interrupted; }
	public static ActionItem getRequest(CListView v) { return v.request; }
	public static boolean getUseCache(CListView v) { return v.useCache; }
	public static Handler getUiHandler(CListView v) { return v.uiHandler; }
	public static Runnable getLoadTask(CListView v) { return v.loadTask; }

	/** Worker thread: a page loaded fine, show it on the UI thread. */
	public static void postListUpdate(CListView v)
	{
		// Set on the worker thread before the post, so the update sees the new total.
		v.pageCount = v.listData.paging.totalPages;
		v.uiHandler.post(new ListUpdateTask(v));
	}

	/** Reloads from page 1, replacing all rows. */
	public static void reload(CListView v, BaseActivity activity)
	{
		v.page = 1;
		// Set before the thread starts, so the loader sees it from its start.
		v.refresh = true;
		v.lastFirstVisible = -1;
		// A new Thread runs the one shared loadTask instance.
		new Thread(v.loadTask).start();
	}

	/** Later pages: the header is only replaced when the page brings head items. */
	public static void updateHeader(CListView v, ArrayList items)
	{
		// A page with no head items keeps the old header, whereas initHeader with an empty list
		// would hide it.
		if (items.size() > 0)
			v.initHeader(items);
	}

	private BaseActivity activity;
	private ActionItem request;
	private ListPageData listData;
	private LinearLayout header;
	private ListView listView;
	private ArrayList photoItems = new ArrayList();
	private ArrayList commodityItems = new ArrayList();
	private int page = 1;
	private int pageCount = 1;
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean refresh;
	private boolean interrupted;
	private boolean useCache;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	private Handler uiHandler = new Handler();
	private Runnable loadTask = new ListLoader(this);
}
