package unnamed;

import cn.ralrotra.client2123653.OptionListActivity;
import cn.ralrotra.client2123653.R;

/**
 * Runs an update check and reports back by posting to the options activity's handler. It builds
 * the update URL from the server base URL, the page extension and the common parameters, then
 * fetches and parses the response. It then posts one of three runnables: an update dialog with the
 * details and download link, an error report, or an exception report.
 */
final class UpdateCheckTask implements Runnable {
	final UpdateMenuListener updateListener;

	UpdateCheckTask(final UpdateMenuListener listener) {
		updateListener = listener;
	}

	public final void run() {
		try {
			final OptionListActivity activity = updateListener.adapter.activity;
			String updateUrl = ServerConfig.getBaseUrl(activity, "")
			+ "/utility/Update." + ServerConfig.pageExtension + "?"
			+ ServerConfig.getCommonParams(activity);

			final UpdateResponse ui = new UpdateResponse(HttpClient.fetch(activity, updateUrl, 0, true, true));
			if (ui.header.success) {
				// Builds three lines: the new version with the app title, the version name and the
				// version notice, each label followed by a full-width colon.
				final String updateinfo = updateListener.adapter.activity
				.getString(R.string.newversion)
				+ "："
				+ updateListener.adapter.activity.getString(R.string.ServerTitle)
				+ "\n"
				+ updateListener.adapter.activity.getString(R.string.versionname)
				+ "："
				+ ui.versionName
				+ "\n"
				+ updateListener.adapter.activity.getString(R.string.versionnotice)
				+ "：" + ui.versionNotice;

				final String downloadUrl = ui.downloadUrl;
				updateListener.adapter.activity.handler
				.post(new ShowUpdateDialogRunnable(this, updateinfo,
						downloadUrl));

			}
			else {
				updateListener.adapter.activity.handler.post(
						new ShowUpdateErrorRunnable(this, ui));

			}

		}
		catch (final Exception e) {
			updateListener.adapter.activity.handler
			.post(new ShowUpdateExceptionRunnable(this, e));
		}

	}
}
