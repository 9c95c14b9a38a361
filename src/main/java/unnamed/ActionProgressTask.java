/*
 * Submits an action together with user-entered fields. The URL is built from the action's encoded
 * ids, its param tail and actionParam. The fields are either appended to that query or, when one
 * is a file, sent as a multipart POST. The answer becomes a ResultInfo; the spinner is then closed
 * and a ResultDialogTask for this task is posted through ActionLauncher.handler. Any exception
 * also closes the spinner and shows its message instead.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import java.net.URLEncoder;

/**
 * Submits an action (type 4) with its parameters on a worker thread and shows the server's answer
 * (ResultDialogTask) on the UI thread.
 */
final class ActionProgressTask extends Thread {
	private ActionPair[] paramList;
	final Activity activity;
	final ActionItem request;
	private String actionParam;
	private ProgressDialog dialog;

	ActionProgressTask(ActionPair[] paramList, Activity activity, ActionItem item, String actionParam, InnerItem inner, ProgressDialog dialog) {
		this.paramList = paramList;
		this.activity = activity;
		this.request = item;
		this.actionParam = actionParam;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			// e.g. <base>/content/Submit.aspx?ZID=1&ActionID=2&SourceID=3&p=1&Content=hello&SoftID=..
			StringBuilder url = new StringBuilder(ServerConfig.getBaseUrl(activity, request.host) + "/content/Submit."
					+ ServerConfig.pageExtension + "?ZID=" + URLEncoder.encode(request.zid, "UTF-8") + "&ActionID="
					+ URLEncoder.encode(request.actionId, "UTF-8") + "&SourceID=" + URLEncoder.encode(request.url, "UTF-8")
					+ request.param + actionParam);
			// with a photo ("Attachment") or picked image ("Image") the fields go as a multipart POST
			StringBuilder fields = new StringBuilder();
			boolean files = false;
			if (paramList != null) {
				for (ActionPair pair : paramList) {
					fields.append('&').append(URLEncoder.encode(pair.first, "UTF-8")).append('=').append(URLEncoder.encode(pair.second, "UTF-8"));
					// A single pair named Attachment or Image is enough to send every field by
					// POST, so the query then carries none of them.
					files |= pair.first.equals("Attachment") || pair.first.equals("Image");
				}
			}
			url.append(files ? "" : fields.toString()).append(ServerConfig.getCommonParams(activity));
			ResultInfo info = new ResultInfo(files ? HttpClient.post(url.toString(), paramList, "Attachment", "Image")
					: HttpClient.fetch(activity, url.toString(), 0, false, true));
			// Dismissed before posting, so the spinner is already gone when the result dialog
			// appears.
			dialog.dismiss();
			ActionLauncher.handler.post(new ResultDialogTask(this, info));
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			ActionLauncher.showResult(activity, e.getMessage(), null);
		}
	}
}
