/*
 * A grid page: square cells in a GridView, with an option list above the grid. Paging state is
 * kept here: page index, page count, last position, and the loading, refreshing and requesting
 * flags. Helper classes for scrolling, selection, touch and page callbacks change that state
 * through static accessors. bind stores the first page, sets up the loading dialog and listeners,
 * and posts a GridViewUpdater. On each successful load, onLoadSuccess refreshes the page count and
 * posts another updater. refreshGrid starts over from page 1 behind the dialog. Failures dismiss
 * the dialog and show a menu whose listener gets the result and the menu items.
 */
package cn.ralrotra.client2123653.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppUtils;
import unnamed.CListGridItemSelectedListener;
import unnamed.CListGridLoadCallbackImpl;
import unnamed.CListGridRefreshCallbackImpl;
import unnamed.CListGridScrollListener;
import unnamed.CListGridTouchListener;
import unnamed.GridItemClickListener;
import unnamed.GridLoadTask;
import unnamed.GridOptionAdapter;
import unnamed.GridViewUpdater;
import unnamed.ListPageData;
import unnamed.PageResult;

/**
 * Grid page (list style 1): square photo or commodity cells, with the page's option actions in a
 * list above the grid. Scrolling to the end loads the next page behind a progress dialog.
 */
public class CListGridView extends LinearLayout
{
	/** Cells per grid row; the cell side is the screen width divided by this. */
	private static final int COLUMNS = 3;

	/**
	 * Only the views and the cell width are set here; paging state and the dialog come from bind.
	 */
	public CListGridView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.clist_grid_view, this);
		gridView = (GridView)findViewById(R.id.clist_grid);
		optionList = (ListView)findViewById(R.id.clist_options);
		// Integer division: 1080 px gives 360 px cells, and 1000 px gives 333 px, dropping the
		// remainder.
		gridItemWidth = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
	}

	/** Main entry: page 1 is already loaded. */
	public void bind(BaseActivity activity, ActionItem request, ListPageData data)
	{
		this.activity = activity;
		this.request = request;
		pageResult = data;
		pageIndex = 1;
		// Taken from the first page; onLoadSuccess keeps it current for later pages.
		pageCount = data.paging.totalPages;
		// -1 means no position has been recorded; refreshGrid sets it back to -1.
		lastPosition = -1;
		// refreshGrid shows this dialog and showResult dismisses it, so it must exist before
		// either is called.
		progressDialog = AppUtils.loadingDialog(activity);
		gridView.setOnScrollListener(new CListGridScrollListener(this));
		gridView.setOnItemSelectedListener(new CListGridItemSelectedListener(this));
		gridView.setOnTouchListener(new CListGridTouchListener(this));
		activity.addPageListener(new CListGridLoadCallbackImpl(this));
		activity.addPageListener(new CListGridRefreshCallbackImpl(this));
		// The first update is posted, so it runs on the handler's looper after bind returns.
		handler.post(new GridViewUpdater(this));
	}

	/** Stores the option actions and shows them in the option list when there are any. */
	public void showActionItems(ArrayList list)
	{
		// Stored so setSelectedAction can find an option's index; size() is called on the list, so
		// it must not be null.
		actionItems = list;
		optionList.setAdapter(new GridOptionAdapter(this, list));
		// With no actions, the option list takes no space.
		optionList.setVisibility(list.size() > 0 ? VISIBLE : GONE);
	}

	/** Dismisses the progress dialog and shows the failure menu. */
	public void showResult(Context context, PageResult result)
	{
		// Dismissed first, so the loading dialog does not stay up behind the menu.
		progressDialog.dismiss();
		CharSequence[] items = AppUtils.failureMenu(context, result);
		// The listener gets the same items array, so it can map a tapped index back to an entry.
		AppUtils.showFailureMenu(context, result.title, items, new GridItemClickListener(this, result, context, items));
	}

	public static BaseActivity getActivity(CListGridView v) { return v.activity; }
	public static GridView getGridView(CListGridView v) { return v.gridView; }
	public static ArrayList getPhotoItems(CListGridView v) { return v.photoItems; }
	public static ArrayList getCommodityItems(CListGridView v) { return v.commodityItems; }
	public static int getGridItemWidth(CListGridView v) { return v.gridItemWidth; }
	public static ListPageData getPageResult(CListGridView v) { return v.pageResult; }
	public static ListPageData setPageResult(CListGridView v, ListPageData data) { v.pageResult = data; return data; }
	public static ActionItem getRequest(CListGridView v) { return v.request; }
	public static boolean getUseCache(CListGridView v) { return v.useCache; }
	public static int getPageIndex(CListGridView v) { return v.pageIndex; }
	public static void setPageIndex(CListGridView v, int index) { v.pageIndex = index; }
	public static int getPageCount(CListGridView v) { return v.pageCount; }
	public static int getLastPosition(CListGridView v) { return v.lastPosition; }
	public static void setLastPosition(CListGridView v, int position) { v.lastPosition = position; }
	public static boolean isLoading(CListGridView v) { return v.loading; }
	public static void setLoading(CListGridView v, boolean loading) { v.loading = loading; }
	public static boolean isRefreshing(CListGridView v) { return v.refreshing; }
	public static void setRefreshing(CListGridView v, boolean refreshing) { v.refreshing = refreshing; }
	public static void setRequesting(CListGridView v, boolean requesting) { v.requesting = requesting; }
	public static Handler getHandler(CListGridView v) { return v.handler; }
	public static Runnable getLoadTask(CListGridView v) { return v.loadTask; }
	public static ProgressDialog getProgressDialog(CListGridView v) { return v.progressDialog; }
	/**
	 * Replaces only the list that setSelectedAction searches; the adapter set by showActionItems
	 * keeps its old list.
	 */
	public static void setActionItems(CListGridView v, ArrayList list) { v.actionItems = list; }
	public static int getSelectedIndex(CListGridView v) { return v.selectedIndex; }

	/** Advances to the next page (called before the scroll listener starts the loader). */
	public static void nextPage(CListGridView v)
	{
		// Increments without checking the bound; the caller compares the index against
		// getPageCount.
		v.pageIndex++;
	}

	/** Worker thread: a page loaded fine, show it on the UI thread. */
	public static void onLoadSuccess(CListGridView v)
	{
		// Updated on the worker thread before the post, so the updater sees the new total.
		v.pageCount = v.pageResult.paging.totalPages;
		v.handler.post(new GridViewUpdater(v));
	}

	/** Reloads from page 1, replacing all cells. */
	public static void refreshGrid(CListGridView v)
	{
		v.pageIndex = 1;
		// Set before the load starts, so the thread sees the refresh from its start.
		v.refreshing = true;
		v.lastPosition = -1;
		v.progressDialog.show();
		// A new Thread runs the one shared loadTask instance.
		new Thread(v.loadTask).start();
	}

	/** Highlights the chosen option and runs its action. */
	public static void setSelectedAction(CListGridView v, ActionItem action)
	{
		// indexOf compares with equals; an action not in the list gives -1.
		v.selectedIndex = v.actionItems.indexOf(action);
		v.selectedAction = action;
		ActionLauncher.launch(v.activity, action, null);
	}

	public static void closeActionList(CListGridView v)
	{
		// Only hides the list; the stored actions and the selection remain.
		v.optionList.setVisibility(GONE);
	}

	private BaseActivity activity;
	private ActionItem request;
	private ListPageData pageResult;
	private GridView gridView;
	private ListView optionList;
	private ProgressDialog progressDialog;
	private ArrayList photoItems = new ArrayList();
	private ArrayList commodityItems = new ArrayList();
	private ArrayList actionItems = new ArrayList();
	private ActionItem selectedAction;
	/**
	 * -1 until an option is chosen.
	 */
	private int selectedIndex = -1;
	private int gridItemWidth;
	private int pageIndex = 1;
	private int pageCount = 1;
	private int lastPosition = -1;
	private boolean loading;
	private boolean refreshing;
	private boolean requesting;
	private boolean useCache;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	private Handler handler = new Handler();
	private Runnable loadTask = new GridLoadTask(this);
}
