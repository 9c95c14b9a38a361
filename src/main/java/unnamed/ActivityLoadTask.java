package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Loads the server "activity" (an event) with the given id and shows the answer: its message, and
 * with actions the dialog that launches the first one.
 */
final class ActivityLoadTask extends AsyncTask<Long, Void, Object> {
	private Activity activity;

	ActivityLoadTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Long... ids) {
		try {
			// e.g. <base>/content/Activity.aspx?ActivityID=5&SoftID=..
			return new ResultInfo(HttpClient.fetch(activity, ServerConfig.getBaseUrl(activity, "") + "/content/Activity."
					+ ServerConfig.pageExtension + "?ActivityID=" + ids[0] + ServerConfig.getCommonParams(activity), 0, false, true));
		} catch (Exception e) {
			e.printStackTrace();
			return e;
		}
	}

	@Override
	protected final void onPostExecute(Object obj) {
		if (obj instanceof ResultInfo)
			ActionLauncher.showResult(activity, ((ResultInfo) obj).header.message, ((ResultInfo) obj).header);
		else
			ActionLauncher.showResult(activity, ((Exception) obj).getMessage(), null);
	}
}
