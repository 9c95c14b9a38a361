package cn.ralrotra.client2123653.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.component.ModulePageLayout;
import cn.ralrotra.client2123653.component.MyScrollView;

import unnamed.AppUtils;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleContentUpdater;
import unnamed.ModuleLoadTask;
import unnamed.ModulePageData;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageRefreshListener;
import unnamed.ModulePageReloadListener;
import unnamed.ModulePageWebViewClient;
import unnamed.PageResult;

/**
 * Module page: loads the page of a url and shows either its HTML in a WebView or its native
 * modules (ModulePageLayout) in a scroll view.
 */
public class ModulePageView extends LinearLayout
{
	/** Told when native module data has been loaded. */
	public interface OnModuleLoadedListener {
		void onModuleLoaded(ModulePageData data);
	}

	private BaseActivity activity;
	private String url;
	private String extra;
	private ModulePageData pageData;
	private ProgressDialog progressDialog;
	private boolean loading = false;
	private Handler handler;
	private Runnable loadTask;
	private WebView webView;
	private MyScrollView backgroundView;
	private ModulePageLayout moduleLayout;

	public ModulePageView(Context context){
		super(context);
		inflate(context, R.layout.module_page_view, this);
		handler = new Handler();
		loadTask = new ModuleLoadTask(this);
		webView = (WebView)findViewById(R.id.module_webview);
		backgroundView = (MyScrollView)findViewById(R.id.module_background);
		webView.setVisibility(View.GONE);
		webView.getSettings().setBlockNetworkImage(true);
	}

	/** Entry point: binds the page to its host activity and starts loading url (+ extra). */
	public final void bindData(BaseActivity activity, String url, String extra){
		this.activity = activity;
		this.url = url;
		this.extra = extra;

		this.progressDialog = AppUtils.loadingDialog(this.activity);

		// The web client syncs cookies after each page, which needs the manager to exist.
		CookieSyncManager.createInstance(this.activity);
		this.webView.setWebViewClient(new ModulePageWebViewClient(this));
		this.webView.setDownloadListener(new ModulePageDownloadListener(this));

		this.moduleLayout = new ModulePageLayout(this.activity);
		this.backgroundView.addView(this.moduleLayout);

		this.activity.addPageListener(new ModulePageRefreshListener(this));
		this.activity.addPageListener(new ModulePageReloadListener(this));

		reload(this);
	}

	/** Starts a load on a worker thread unless one is running. */
	public static void reload(ModulePageView view){
		if (!view.loading){
			view.progressDialog.show();
			new Thread(view.loadTask).start();
		}
	}

	/** Puts the page's title and actions back on the activity's title bar. */
	public static void refresh(ModulePageView view){
		if (view.pageData != null && view.pageData.result != null){
			view.activity.setTitleBar(view.pageData.result.title, view.pageData.result.actions);
		}
	}

	/** Called from the load thread: the content is applied on the UI thread. */
	public static void showContent(ModulePageView view){
		view.handler.post(new ModuleContentUpdater(view));
	}

	public static void finishLoad(ModulePageView view){
		refresh(view);
	}

	/**
	 * Failed answer: a menu of the result's actions, then retry (unless hidden), then cancel.
	 */
	public final void showResultDialog(Context context, PageResult result){
		// The load task leaves both set on a failed answer; without this a retry would be ignored.
		loading = false;
		progressDialog.dismiss();

		CharSequence[] items = AppUtils.failureMenu(context, result);
		AppUtils.failureMenuBuilder(context, result.title, items, new ModuleItemClickListener(this, result, context, items)).create().show();
	}

	// Getter + Setter
	public static BaseActivity getActivity(ModulePageView view) { return view.activity; }
	public static String getUrl(ModulePageView view) { return view.url; }
	public static String getExtra(ModulePageView view) { return view.extra; }
	public static boolean isLoading(ModulePageView view) { return view.loading; }
	public static boolean setLoading(ModulePageView view, boolean loading) { view.loading = loading; return view.loading; }
	public static ModulePageData getPageData(ModulePageView view) { return view.pageData; }
	public static ModulePageData setPageData(ModulePageView view, ModulePageData pageData) { view.pageData = pageData; return view.pageData; }
	public static Handler getHandler(ModulePageView view) { return view.handler; }
	public static ProgressDialog getProgressDialog(ModulePageView view) { return view.progressDialog; }
	public static Runnable getRetryRunnable(ModulePageView view) { return view.loadTask; }
	public static View getBackgroundView(ModulePageView view) { return view.backgroundView; }
	public static WebView getWebView(ModulePageView view) { return view.webView; }
	public static OnModuleLoadedListener getListener(ModulePageView view) { return view.moduleLayout; }
}
