/*
 * The constructor stores the target and shows the loading dialog. doInBackground then fetches page
 * 1 through loadForm, and on failure it keeps only the exception message. onPostExecute closes the
 * dialog and does one of three things: reports the failure, starts BaseActivity with the parsed
 * group, or adds an ActionView to the container. A null result is the only sign of failure.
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
import cn.ralrotra.client2123653.view.ActionView;

import java.net.URLEncoder;

/**
 * Loads a server form (action type 3) in the background, then opens it in BaseActivity (launch
 * mode 0 / 1) or embeds an ActionView in the container (negative launch mode).
 */
public final class TypeThreeActionTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private String actionParam;
	private int shareType;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private ProgressDialog progressDialog;
	/**
	 * This field is written on the background thread and read in onPostExecute. AsyncTask runs the
	 * two steps in order, so no locking is needed.
	 */
	private String error;

	/**
	 * Shows a cancelable progress dialog at once, so construct the task on the UI thread.
	 */
	public TypeThreeActionTask(Context context, ActionItem item, Intent intent, String actionParam, int shareType, int launchMode, InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = item;
		this.actionParam = actionParam;
		this.shareType = shareType;
		this.launchMode = launchMode;
		this.innerItem = inner;
		this.container = container;
		this.layoutParams = layoutParams;
		progressDialog = AppUtils.loadingDialog(context);
		progressDialog.show();
	}

	/**
	 * Page pageNo of the item's form, e.g.
	 * <base>/content/Form.aspx?ZID=1&ActionID=2&SourceID=3&PageNo=1&p=1&SoftID=..
	 */
	public static ActionGroup loadForm(Context context, ActionItem item, String actionParam, int pageNo) throws Exception {
		// Only zid, actionId and url are URL-encoded. item.param and actionParam are appended as
		// they are, so each must already be a query piece such as "&p=1".
		return new ActionGroup(HttpClient.fetch(context, ServerConfig.getBaseUrl(context, item.host) + "/content/Form."
				+ ServerConfig.pageExtension + "?ZID=" + URLEncoder.encode(item.zid, "UTF-8") + "&ActionID="
				+ URLEncoder.encode(item.actionId, "UTF-8") + "&SourceID=" + URLEncoder.encode(item.url, "UTF-8")
				+ "&PageNo=" + pageNo + item.param + actionParam + ServerConfig.getCommonParams(context), 0, false, true));
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// This task always loads page 1.
			return loadForm(context, actionItem, actionParam, 1);
		} catch (Exception e) {
			e.printStackTrace();
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object obj) {
		progressDialog.dismiss();
		ActionGroup group = (ActionGroup) obj;
		if (group == null) {
			// A null group means loadForm threw, and error holds that exception's message, which
			// may itself be null.
			ActionLauncher.showResult((Activity) context, error, null);
		} else if (launchMode >= 0) {
			// A launch mode of 0 or above opens a new screen. The group goes in as an intent
			// extra, so ActionGroup must stay Serializable or Parcelable.
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("ApiFormShowList", group);
			intent.putExtra("ShareType", shareType);
			AppUtils.openPage(context, intent, actionItem, innerItem, launchMode);
		} else {
			// A negative launch mode embeds the form in place. For that, context must be a
			// BaseActivity and container and layoutParams must be non-null, or the cast or addView
			// fails.
			ActionView view = new ActionView(context);
			view.setLayoutParams(layoutParams);
			view.bind((BaseActivity) context, actionItem, group, shareType);
			container.addView(view);
		}
	}
}
