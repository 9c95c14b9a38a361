package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.component.LayoutRelative;

import java.net.URLEncoder;

/**
 * An item with children: loads its child actions in the background and lets the user pick one
 * (ActionLauncher.chooseAction), which is then launched with the same InnerItem.
 */
public final class UrlActionTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private String actionParam;
	private InnerItem innerItem;
	private ProgressDialog progressDialog;
	private String error;

	/**
	 * Shows a cancelable progress dialog at once, so construct the task on the UI thread. The
	 * children are always offered in a dialog, so launch mode and container are not used.
	 */
	public UrlActionTask(Context context, ActionItem item, Intent intent, String actionParam, int launchMode, InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = item;
		this.actionParam = actionParam;
		this.innerItem = inner;
		progressDialog = AppUtils.loadingDialog(context);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// e.g. <base>/content/Children.aspx?ZID=1&ActionID=2&SourceID=3&p=1&SoftID=..; the
			// children are the header's actions.
			return new ResultInfo(HttpClient.fetch(context, ServerConfig.getBaseUrl(context, actionItem.host) + "/content/Children."
					+ ServerConfig.pageExtension + "?ZID=" + URLEncoder.encode(actionItem.zid, "UTF-8") + "&ActionID="
					+ URLEncoder.encode(actionItem.actionId, "UTF-8") + "&SourceID=" + URLEncoder.encode(actionItem.url, "UTF-8")
					+ actionItem.param + actionParam + ServerConfig.getCommonParams(context), 0, false, true));
		} catch (Exception e) {
			e.printStackTrace();
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object obj) {
		progressDialog.dismiss();
		ResultInfo info = (ResultInfo) obj;
		if (info == null)
			ActionLauncher.showResult((Activity) context, error, null);
		else if (!info.header.success)
			ActionLauncher.showResult((Activity) context, info.header.message, info.header);
		else
			ActionLauncher.chooseAction((Activity) context, info.header.actions, innerItem);
	}
}
