package cn.ralrotra.client2123653.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppUtils;
import unnamed.CListGridImgTxtAdapter;
import unnamed.GridImgTxtLoadTask;
import unnamed.GridImgTxtRefreshListener;
import unnamed.GridImgTxtReloadListener;
import unnamed.GridScrollLoadListener;
import unnamed.ListPageData;
import unnamed.PageResult;

/**
 * Image-and-text grid page (list style 3): one cell per photo with its image and title. Tapping a
 * cell runs its action; scrolling to the end loads the next page behind a progress dialog.
 */
public class CListGridImgTxtView extends LinearLayout
{
	public CListGridImgTxtView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.clist_gridimgtxt_view, this);
		grid = (GridView)findViewById(R.id.clist_grid);
	}

	/** Main entry: page 1 is already loaded. */
	public void bind(BaseActivity activity, ActionItem request, ListPageData data)
	{
		this.activity = activity;
		this.request = request;
		pageResult = data;
		pageIndex = 1;
		pageCount = data.paging.totalPages;
		lastRequestedIndex = -1;
		progressDialog = AppUtils.loadingDialog(activity);
		grid.setOnScrollListener(new GridScrollLoadListener(this));
		activity.addPageListener(new GridImgTxtRefreshListener(this));
		activity.addPageListener(new GridImgTxtReloadListener(this));
		handler.post(updater);
	}

	/** UI thread: merges the loaded page into the cells. */
	private void update()
	{
		if (refreshing)
			items.clear();
		items.addAll(pageResult.photos);
		if (adapter == null)
		{
			adapter = new CListGridImgTxtAdapter(this, activity);
			grid.setAdapter(adapter);
		}
		else
			adapter.notifyDataSetChanged();
		requesting = false;
		activity.updateData(pageResult);
		progressDialog.dismiss();
	}

	/** Dismisses the progress dialog and shows the failure menu. */
	public void showResult(PageResult result)
	{
		progressDialog.dismiss();
		AppUtils.showFailureMenu(activity, result, retry);
	}

	/** Shows a load exception: retry loads again, the other button closes the activity. */
	public void showError(Exception e)
	{
		progressDialog.dismiss();
		AppUtils.showLoadError(activity, e, retry);
	}

	public static BaseActivity getActivity(CListGridImgTxtView v) { return v.activity; }
	public static ActionItem getRequest(CListGridImgTxtView v) { return v.request; }
	public static ListPageData getPageResult(CListGridImgTxtView v) { return v.pageResult; }
	public static ListPageData setPageResult(CListGridImgTxtView v, ListPageData data) { v.pageResult = data; return data; }
	public static ArrayList getItems(CListGridImgTxtView v) { return v.items; }
	public static int getLastRequestedIndex(CListGridImgTxtView v) { return v.lastRequestedIndex; }
	public static void setLastRequestedIndex(CListGridImgTxtView v, int index) { v.lastRequestedIndex = index; }
	public static int getPageIndex(CListGridImgTxtView v) { return v.pageIndex; }
	public static int getPageCount(CListGridImgTxtView v) { return v.pageCount; }
	public static void incrementPageIndex(CListGridImgTxtView v) { v.pageIndex++; }
	public static boolean isRequesting(CListGridImgTxtView v) { return v.requesting; }
	public static void setRequesting(CListGridImgTxtView v, boolean requesting) { v.requesting = requesting; }
	public static void setRefreshing(CListGridImgTxtView v, boolean refreshing) { v.refreshing = refreshing; }
	public static boolean getUseCache(CListGridImgTxtView v) { return v.useCache; }
	public static Handler getHandler(CListGridImgTxtView v) { return v.handler; }
	public static ProgressDialog getProgressDialog(CListGridImgTxtView v) { return v.progressDialog; }
	public static Runnable getLoadTask(CListGridImgTxtView v) { return v.loadTask; }

	/** Worker thread: a page loaded fine, show it on the UI thread. */
	public static void onLoadSuccess(CListGridImgTxtView v)
	{
		v.pageCount = v.pageResult.paging.totalPages;
		v.handler.post(v.updater);
	}

	/** Reloads from page 1, replacing all cells. */
	public static void reload(CListGridImgTxtView v)
	{
		v.pageIndex = 1;
		v.refreshing = true;
		v.lastRequestedIndex = -1;
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	public static void performAction(CListGridImgTxtView v, ActionItem action)
	{
		ActionLauncher.launch(v.activity, action, null);
	}

	/** Dismisses the progress dialog if it is showing. */
	public static void dismiss(CListGridImgTxtView v)
	{
		if (v.progressDialog.isShowing())
			v.progressDialog.dismiss();
	}

	private BaseActivity activity;
	private ActionItem request;
	private ListPageData pageResult;
	private GridView grid;
	private CListGridImgTxtAdapter adapter;
	private ProgressDialog progressDialog;
	private ArrayList items = new ArrayList();
	private int pageIndex = 1;
	private int pageCount = 1;
	private int lastRequestedIndex = -1;
	private boolean requesting;
	private boolean refreshing;
	private boolean useCache;
	private Handler handler = new Handler();
	private Runnable loadTask = new GridImgTxtLoadTask(this);
	private Runnable updater = new Runnable()
	{
		public void run()
		{
			update();
		}
	};
	/** Retry of the failure menu and the error dialog: loads again behind the progress dialog. */
	private Runnable retry = new Runnable()
	{
		public void run()
		{
			progressDialog.show();
			new Thread(loadTask).start();
		}
	};
}
