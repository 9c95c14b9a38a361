/*
 * A gallery page: a Gallery of square images and a list of option actions below it. The
 * constructor fixes the image size from the screen width. bind stores the first page, makes a
 * progress dialog and fills the option list. Helper classes reach the page data, flags, handler
 * and dialog through static accessors. Failure and error both dismiss the dialog and show a dialog
 * wired to retry. retry shows the dialog again and runs loadTask on a new thread. Choosing an
 * option records its index and launches its action.
 */
package cn.ralrotra.client2123653.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppUtils;
import unnamed.GalleryLoadTask;
import unnamed.GalleryOptionAdapter;
import unnamed.GalleryViewUpdater;
import unnamed.ListPageData;
import unnamed.PageResult;

/**
 * Gallery page (list style 2): the page's commodities as images in a gallery, with the page's
 * option actions in a list. Tapping an image loads page 1 of its category.
 */
public class CListGalleryView extends LinearLayout
{
	public CListGalleryView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.clist_gallery_view, this);
		gallery = (Gallery)findViewById(R.id.clist_gallery);
		optionList = (ListView)findViewById(R.id.clist_options);
		// Images are a third of the screen width, and square: 1080 px gives 360 × 360, and 1000 px
		// gives 333 × 333 because integer division drops the remainder.
		imageWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
		imageHeight = imageWidth;
	}

	/** Main entry: page 1 is already loaded. */
	public void bind(BaseActivity activity, ActionItem request, ListPageData data)
	{
		this.activity = activity;
		this.request = request;
		pageResult = data;
		pageIndex = 1;
		// A new dialog is made for each bind, tied to the activity; showResult and showError
		// dismiss it, and retry shows it again.
		progressDialog = new ProgressDialog(activity);
		// Holds the same list the adapter shows, so selectAction can find an option's index in it.
		actionItems = data.actionItems;
		optionList.setAdapter(new GalleryOptionAdapter(this, data.actionItems));
		// With no actions, the option list takes no space.
		optionList.setVisibility(data.actionItems.size() > 0 ? VISIBLE : GONE);
		// The first update is posted to the handler rather than run inside bind.
		handler.post(new GalleryViewUpdater(this));
	}

	/** Dismisses the progress dialog and shows the failure menu. */
	public void showResult(PageResult result)
	{
		progressDialog.dismiss();
		// The menu receives retry, so choosing it reloads behind the dialog.
		AppUtils.showFailureMenu(activity, result, retry);
	}

	/** Shows a load exception: retry loads again, the other button closes the activity. */
	public void showError(Exception e)
	{
		progressDialog.dismiss();
		AppUtils.showLoadError(activity, e, retry);
	}

	public static BaseActivity getActivity(CListGalleryView v) { return v.activity; }
	public static Gallery getGallery(CListGalleryView v) { return v.gallery; }
	public static ArrayList getCommodityItems(CListGalleryView v) { return v.commodityItems; }
	public static int getImageWidth(CListGalleryView v) { return v.imageWidth; }
	public static int getImageHeight(CListGalleryView v) { return v.imageHeight; }
	public static ActionItem getRequest(CListGalleryView v) { return v.request; }
	public static ListPageData getPageResult(CListGalleryView v) { return v.pageResult; }
	public static ListPageData setPageResult(CListGalleryView v, ListPageData data) { v.pageResult = data; return data; }
	public static boolean getUseCache(CListGalleryView v) { return v.useCache; }
	public static int getPageIndex(CListGalleryView v) { return v.pageIndex; }
	public static void setPageIndex(CListGalleryView v, int index) { v.pageIndex = index; }
	public static boolean isRefreshing(CListGalleryView v) { return v.refreshing; }
	public static void setRefreshing(CListGalleryView v, boolean refreshing) { v.refreshing = refreshing; }
	public static void setLoading(CListGalleryView v, boolean loading) { v.loading = loading; }
	public static Handler getHandler(CListGalleryView v) { return v.handler; }
	public static ProgressDialog getProgressDialog(CListGalleryView v) { return v.progressDialog; }
	public static void setProgressDialog(CListGalleryView v, ProgressDialog dialog) { v.progressDialog = dialog; }
	public static Runnable getLoadTask(CListGalleryView v) { return v.loadTask; }
	public static int getSelectedIndex(CListGalleryView v) { return v.selectedIndex; }

	/** Highlights the chosen option and runs its action. */
	public static void selectAction(CListGalleryView v, ActionItem action)
	{
		// indexOf compares with equals and gives -1 when the action is not in the list.
		v.selectedIndex = v.actionItems.indexOf(action);
		v.selectedAction = action;
		ActionLauncher.launch(v.activity, action, null);
	}

	public static void closeActionList(CListGalleryView v)
	{
		// Only hides the list; its adapter and items stay, and the next bind sets visibility
		// again.
		v.optionList.setVisibility(GONE);
	}

	private BaseActivity activity;
	private ActionItem request;
	private ListPageData pageResult;
	private Gallery gallery;
	private ListView optionList;
	private ProgressDialog progressDialog;
	private ArrayList commodityItems = new ArrayList();
	private ArrayList actionItems = new ArrayList();
	private ActionItem selectedAction;
	/**
	 * -1 until an option is chosen.
	 */
	private int selectedIndex = -1;
	private int imageWidth;
	private int imageHeight;
	/**
	 * Pages are numbered from 1; bind starts again at 1.
	 */
	private int pageIndex = 1;
	private boolean loading;
	private boolean refreshing;
	private boolean useCache;
	private Handler handler = new Handler();
	/**
	 * One task instance is shared by retry and by callers of getLoadTask.
	 */
	private Runnable loadTask = new GalleryLoadTask(this);
	/** Retry of the failure menu and the error dialog: loads again behind the progress dialog. */
	private Runnable retry = new Runnable()
	{
		public void run()
		{
			// The dialog is shown before the thread starts, so it is up for the whole load;
			// showResult and showError dismiss it.
			progressDialog.show();
			new Thread(loadTask).start();
		}
	};
}
