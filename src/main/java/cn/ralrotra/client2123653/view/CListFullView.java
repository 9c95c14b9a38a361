/*
 * Paging state for a list page: page number, page count, last scroll position and the loading and
 * resetting flags. Helper classes such as the scroll listener, the load runnable and the page
 * listeners read and write this state through static accessors. bind stores the already loaded
 * first page, registers those helpers and posts the first UI update. Each later load runs
 * loadRunnable on a new thread. On success, postListUpdate refreshes the page count and posts an
 * update runnable through the handler. resetList starts the same loader again from page 1.
 */
package cn.ralrotra.client2123653.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.CListFullItemDialogListener;
import unnamed.CListFullLoadCallbackImpl;
import unnamed.CListFullLoadRunnable;
import unnamed.CListFullReloadHandler;
import unnamed.CListFullScrollListener;
import unnamed.CListFullUpdateRunnable;
import unnamed.ListPageData;
import unnamed.PageResult;

/**
 * Full list page (list style 4): rich or generic photo rows with action buttons, or commodity rows.
 * The next page loads by scrolling to the end or by tapping the "click to load more" row.
 */
public class CListFullView extends LinearLayout
{
	/**
	 * Only finds the views; activity, request and data stay null until bind is called.
	 */
	public CListFullView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.clist_full_view, this);
		listView = (ListView)findViewById(R.id.clist_list);
	}

	/** Main entry: page 1 is already loaded. */
	public void bind(BaseActivity activity, ActionItem request, ListPageData data)
	{
		this.activity = activity;
		this.request = request;
		this.data = data;
		page = 1;
		// Taken from the first page's paging data; postListUpdate refreshes it after every later
		// load.
		pageCount = data.paging.totalPages;
		// -1 means no scroll position has been recorded yet; resetList sets it back to -1.
		lastPosition = -1;
		listView.setOnScrollListener(new CListFullScrollListener(this));
		activity.addPageListener(new CListFullLoadCallbackImpl(this));
		activity.addPageListener(new CListFullReloadHandler(this));
		// Posted rather than run directly, so the update runs later on the handler's looper, after
		// bind has returned.
		handler.post(new CListFullUpdateRunnable(this));
	}

	/** Shows the failure menu: the result's actions, retry (unless switched off), then cancel. */
	public void showFailureMenu(PageResult result)
	{
		CharSequence[] items = AppUtils.failureMenu(activity, result);
		// The same items array goes to the dialog and to the listener, so the listener can map a
		// tapped index back to its entry.
		AppUtils.showFailureMenu(activity, result.title, items, new CListFullItemDialogListener(this, result, items));
	}

	public static BaseActivity getActivity(CListFullView v) { return v.activity; }
	public static ListView getListView(CListFullView v) { return v.listView; }
	public static ListPageData getData(CListFullView v) { return v.data; }
	public static ListPageData setData(CListFullView v, ListPageData data) { v.data = data; return data; }
	public static ArrayList getItems(CListFullView v) { return v.items; }
	public static ArrayList getCommodities(CListFullView v) { return v.commodities; }
	public static int getPage(CListFullView v) { return v.page; }
	/**
	 * Increments without checking the bound; callers compare the page against getPageCount.
	 */
	public static void nextPage(CListFullView v) { v.page++; }
	public static int getPageCount(CListFullView v) { return v.pageCount; }
	public static int getLastPosition(CListFullView v) { return v.lastPosition; }
	public static void setLastPosition(CListFullView v, int position) { v.lastPosition = position; }
	public static boolean isLoadingMore(CListFullView v) { return v.loadingMore; }
	public static void setLoadingMore(CListFullView v, boolean loading) { v.loadingMore = loading; }
	public static boolean isResetting(CListFullView v) { return v.resetting; }
	public static void setResetting(CListFullView v, boolean resetting) { v.resetting = resetting; }
	public static void setRequestPending(CListFullView v, boolean pending) { v.requestPending = pending; }
	public static ActionItem getRequest(CListFullView v) { return v.request; }
	public static boolean getUseCache(CListFullView v) { return v.useCache; }
	public static Handler getHandler(CListFullView v) { return v.handler; }
	public static Runnable getLoadRunnable(CListFullView v) { return v.loadRunnable; }

	/** Worker thread: a page loaded fine, show it on the UI thread. */
	public static void postListUpdate(CListFullView v)
	{
		// Set on the worker thread before the post, so the posted update sees the new total.
		v.pageCount = v.data.paging.totalPages;
		v.handler.post(new CListFullUpdateRunnable(v));
	}

	/** Reloads from page 1, replacing all rows. */
	public static void resetList(CListFullView v)
	{
		v.page = 1;
		// Set before the thread starts, so the flag is already true when loadRunnable runs.
		v.resetting = true;
		v.lastPosition = -1;
		// Each reset starts a new Thread, but it runs the one shared loadRunnable instance.
		new Thread(v.loadRunnable).start();
	}

	/** Pushes the page data (title and actions) to the activity. */
	public static void updateTitleBar(CListFullView v)
	{
		v.activity.updateData(v.data);
	}

	private BaseActivity activity;
	private ActionItem request;
	private ListPageData data;
	private ListView listView;
	private ArrayList items = new ArrayList();
	private ArrayList commodities = new ArrayList();
	private int page = 1;
	private int pageCount = 1;
	private int lastPosition = -1;
	private boolean loadingMore;
	private boolean resetting;
	private boolean requestPending;
	private boolean useCache;
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the view.
	 */
	private Handler handler = new Handler();
	/**
	 * Created once with this view and reused by resetList for every load.
	 */
	private Runnable loadRunnable = new CListFullLoadRunnable(this);
}
