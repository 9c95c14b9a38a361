/*
 * Shows a commodity detail page as HTML in a WebView, starting from the PageData passed to bind.
 * reload runs the shared loadTask on a new thread unless loading is set, and the listeners
 * registered in bind run when the activity asks. setUI may be called from any thread because it
 * posts the WebView update. handleFailure clears the loading state and offers the result's
 * actions, a retry and a cancel.
 */
package cn.ralrotra.client2123653.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppUtils;
import unnamed.CommodityDetailCallback;
import unnamed.CommodityDetailLoader;
import unnamed.CommodityDetailRefresher;
import unnamed.PageData;
import unnamed.PageResult;
import unnamed.ServerConfig;

/**
 * 商品详细页
 */
public class CommodityDetailPageView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem request;
	private PageData pageData;
	private ProgressDialog progressDialog;
	/**
	 * Checked by reload; cleared by handleFailure and changed elsewhere through setLoading.
	 */
	private boolean loading = false;
	/**
	 * Bound to the constructing thread's looper; setUI posts through it so the WebView is touched
	 * only there.
	 */
	private Handler uiHandler = new Handler();
	/**
	 * One task per view, run on a new Thread for each reload.
	 */
	private Runnable loadTask = new CommodityDetailLoader(this);

	private WebView webView;

	public CommodityDetailPageView(Context context){
		super(context);
		inflate(context, R.layout.commodity_detail_page, this);
		this.webView = (WebView)findViewById(R.id.commodity_web);
	}

	/** 主入口 */
	public final void bind(BaseActivity activity, ActionItem request, PageData pageData){
		this.activity = activity;
		this.request = request;
		this.pageData = pageData;

		// Created here, so reload and handleFailure may only run after bind.
		this.progressDialog = AppUtils.loadingDialog(this.activity);

		setUI(activity, pageData.body.uiData);

		this.activity.addPageListener(new CommodityDetailCallback(this));
		this.activity.addPageListener(new CommodityDetailRefresher(this));
	}

	/** 可在后台线程调用：在界面线程上显示商品页（HTML） */
	public final void setUI(final BaseActivity activity, final String uiData){
		this.uiHandler.post(new Runnable(){
			@Override
			public void run(){
				// The server base URL with "/" appended is the base that relative links in the
				// HTML resolve against.
				webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(activity, "") + "/", uiData, "text/html", "utf-8", null);
			}
		});
	}

	/** 加载失败（界面线程）：动作列表，未关闭重试时加“重试”，最后“取消” */
	public final void handleFailure(BaseActivity context, final PageResult result){
		this.progressDialog.dismiss();
		// Clearing the flag lets the retry entry pass the guard in reload.
		this.loading = false;

		// 按 Context 调用 ActionLauncher.launch（不取回结果的那个重载），不是 Activity 的那个
		final Context ctx = context;
		AppUtils.showFailureMenu(context, result.title, AppUtils.failureMenu(context, result), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				// Menu order is the result's actions, then retry, then cancel. With 2 actions,
				// entries 0 and 1 launch an action, 2 retries and 3 does nothing; with noRetry
				// set, entry 2 is cancel and falls through.
				if (which < result.actions.size()){
					ActionLauncher.launch(ctx, result.actions.get(which), null);
				} else if (which == result.actions.size() && !result.noRetry){
					reload(CommodityDetailPageView.this, activity);
				}
			}
		});
	}

	/** 未在加载时，显示进度框并在后台线程重新加载 */
	public static void reload(CommodityDetailPageView view, BaseActivity activity){
		// A reload requested while one is running is dropped; this method does not set the flag
		// itself.
		if (!view.loading){
			view.progressDialog.show();
			new Thread(view.loadTask).start();
		}
	}

	// Getter + Setter
	public static BaseActivity getActivity(CommodityDetailPageView view) { return view.activity; }
	public static ActionItem getRequest(CommodityDetailPageView view) { return view.request; }
	public static PageData getPageData(CommodityDetailPageView view) { return view.pageData; }
	public static void setPageData(CommodityDetailPageView view, PageData pageData) { view.pageData = pageData; }
	public static boolean isLoading(CommodityDetailPageView view) { return view.loading; }
	public static void setLoading(CommodityDetailPageView view, boolean loading) { view.loading = loading; }
	public static Handler getUiHandler(CommodityDetailPageView view) { return view.uiHandler; }
	public static ProgressDialog getProgressDialog(CommodityDetailPageView view) { return view.progressDialog; }
	public static Runnable getLoadTask(CommodityDetailPageView view) { return view.loadTask; }
}
