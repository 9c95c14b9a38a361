/*
 * Shows one user's post list in a ListView. bind shows the content already in the passed PageData
 * at once and registers two page listeners on the activity. startLoad runs the shared loader on a
 * new thread unless loading is set, and showResult may be called from any thread because it posts
 * the adapter change to the handler. showFailureMenu offers the result's actions, a retry and a
 * cancel.
 */
package cn.ralrotra.client2123653.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppUtils;
import unnamed.PageData;
import unnamed.PageResult;
import unnamed.PersonDetailAdapter;
import unnamed.PersonDetailBinder;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailRefresher;

/**
 * 个人详细页：该用户的微博列表
 */
public class PersonDetailPageView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem request;
	private PageData pageData;
	private ProgressDialog progressDialog;
	private ListView listView;
	private boolean loading = false;
	/**
	 * Bound to the constructing thread's looper; showResult posts through it so the list is
	 * changed only on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * One loader per view, run on a new Thread each time startLoad passes its guard.
	 */
	private Runnable loader = new PersonDetailLoader(this);

	public PersonDetailPageView(Context context){
		super(context);
		inflate(context, R.layout.person_detail_page, this);
		this.listView = (ListView)findViewById(R.id.person_list);
	}

	/** 主入口 */
	public final void bind(BaseActivity activity, ActionItem request, PageData pageData){
		this.activity = activity;
		this.request = request;
		this.pageData = pageData;

		// Created here, so startLoad may only run after bind.
		this.progressDialog = AppUtils.loadingDialog(this.activity);

		// The first list comes from the PageData passed in, with no request made here.
		showResult(this, activity, pageData.info.content);

		this.activity.addPageListener(new PersonDetailRefresher(this));
		this.activity.addPageListener(new PersonDetailBinder(this));
	}

	/** 未在加载时，显示进度框并在后台线程加载 */
	public static void startLoad(PersonDetailPageView view, BaseActivity activity){
		// A load requested while one is running is dropped; this method does not set the flag
		// itself.
		if (!view.loading){
			view.progressDialog.show();
			new Thread(view.loader).start();
		}
	}

	/** 可在后台线程调用：在界面线程上把列表交给适配器 */
	public static void showResult(final PersonDetailPageView view, final BaseActivity activity, final ArrayList items){
		view.handler.post(new Runnable(){
			@Override
			public void run(){
				// A new adapter is built for each result and replaces the old one.
				view.listView.setAdapter(new PersonDetailAdapter(view, activity, items));
			}
		});
	}

	/** 加载失败：动作列表，未关闭重试时加“重试”，最后“取消” */
	public final void showFailureMenu(final Context context, final PageResult result){
		AppUtils.showFailureMenu(context, result.title, AppUtils.failureMenu(context, result), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				// With 3 actions, entries 0 to 2 launch an action, 3 retries and 4 cancels; with
				// noRetry set, entry 3 is cancel and falls through.
				if (which < result.actions.size()){
					ActionLauncher.launch(context, result.actions.get(which), null);
				} else if (which == result.actions.size() && !result.noRetry){
					startLoad(PersonDetailPageView.this, activity);
				}
			}
		});
	}

	// Getter + Setter
	public static BaseActivity getActivity(PersonDetailPageView view) { return view.activity; }
	public static ActionItem getRequest(PersonDetailPageView view) { return view.request; }
	public static PageData getPageData(PersonDetailPageView view) { return view.pageData; }
	public static void setPageData(PersonDetailPageView view, PageData pageData) { view.pageData = pageData; }
	public static boolean isLoading(PersonDetailPageView view) { return view.loading; }
	public static void setLoading(PersonDetailPageView view, boolean loading) { view.loading = loading; }
	public static Handler getHandler(PersonDetailPageView view) { return view.handler; }
	public static ProgressDialog getProgressDialog(PersonDetailPageView view) { return view.progressDialog; }
}
