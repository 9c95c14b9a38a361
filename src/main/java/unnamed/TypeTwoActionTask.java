/*
 * doInBackground calls AppUtils.loadPage and keeps only the exception message when it fails.
 * onPostExecute closes the loading dialog and then chooses one outcome: an error report, the
 * server's refusal, a new screen, or one of three embedded views. Embedded pages also get
 * updateData, so the title and actions appear at once.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.component.LayoutRelative;
import cn.ralrotra.client2123653.view.CommodityDetailPageView;
import cn.ralrotra.client2123653.view.PersonDetailPageView;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * Loads a detail page (action type 2) in the background, then opens it in BaseActivity (launch
 * mode 0 / 1) or embeds its view in the container (negative launch mode).
 */
public final class TypeTwoActionTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private String actionParam;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private ProgressDialog progressDialog;
	private String error;

	/**
	 * Shows a cancelable progress dialog at once, so construct the task on the UI thread.
	 */
	public TypeTwoActionTask(Context context, ActionItem item, Intent intent, String actionParam, int launchMode, InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = item;
		this.actionParam = actionParam;
		this.launchMode = launchMode;
		this.innerItem = inner;
		this.container = container;
		this.layoutParams = layoutParams;
		progressDialog = AppUtils.loadingDialog(context);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// item.param and actionParam are joined into one string, so actionParam must already
			// be a query piece.
			return AppUtils.loadPage(context, actionItem.zid, actionItem.actionId, "", actionItem.param + actionParam, 1, 0, "", "", 200, actionItem, true);
		} catch (Exception e) {
			e.printStackTrace();
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object obj) {
		progressDialog.dismiss();
		// A null result only comes from the catch in doInBackground.
		PageData data = (PageData) obj;
		if (data == null) {
			ActionLauncher.showResult((Activity) context, error, null);
		} else if (!data.result.success) {
			ActionLauncher.showResult((Activity) context, data.result.message, data.result);
		} else if (launchMode >= 0) {
			// A launch mode of 0 or above hands the page and the item to a new BaseActivity as
			// extras.
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("PageData", data);
			intent.putExtra("ActionItem", actionItem);
			AppUtils.openPage(context, intent, actionItem, innerItem, launchMode);
		} else if (data.info != null) {
			PersonDetailPageView view = new PersonDetailPageView(context);
			view.setLayoutParams(layoutParams);
			view.bind((BaseActivity) context, actionItem, data);
			container.addView(view);
		} else if (data.body != null) {
			CommodityDetailPageView view = new CommodityDetailPageView(context);
			view.setLayoutParams(layoutParams);
			view.bind((BaseActivity) context, actionItem, data);
			container.addView(view);
		} else {
			WeiboDetailPageView view = new WeiboDetailPageView(context);
			view.setLayoutParams(layoutParams);
			// The weibo view binds through bindData, not bind as the other two views do.
			view.bindData((BaseActivity) context, actionItem, data);
			container.addView(view);
		}
		// An embedded page shows its title and actions at once, not only when the screen resumes.
		if (data != null && data.result.success && launchMode < 0) {
			((BaseActivity) context).updateData(data);
		}
	}
}
