/*
 * Handles the detail error dialog's positive button by showing the progress dialog again and
 * starting the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CommodityDetailPageView;

final class DetailErrorRetryListener
	implements DialogInterface.OnClickListener
{
	private DetailLoadErrorDialog errorDialog;

	DetailErrorRetryListener(DetailLoadErrorDialog errorDialog)
	{
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The dialog is shown before the thread starts because the loader dismisses it each time
		// it finishes.
		CommodityDetailPageView.getProgressDialog(errorDialog.loader.detailView).show();
		new Thread(CommodityDetailPageView.getLoadTask(errorDialog.loader.detailView)).start();
	}
}
