/*
 * Shows a dialog with the load exception's message. Retry starts the list load again, and OK
 * finishes the hosting activity. The button listeners reach the list view through this runnable's
 * loader.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.view.CListFullView;

final class CListFullErrorRunnable implements Runnable
{
	final CListFullLoadRunnable loader;
	private Exception error;

	CListFullErrorRunnable(CListFullLoadRunnable loader, Exception ex)
	{
		this.loader = loader;
		error = ex;
	}

	public final void run()
	{
		// Any exception thrown while building or showing the dialog is caught and dropped, so in
		// that case no dialog appears.
		try
		{
			(new AlertDialog.Builder(CListFullView.getActivity(loader.listView))).setIcon(2130837615).setTitle(R.string.Notice).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new ErrorRetryClickListener(this)).setNegativeButton(R.string.OK, new ErrorFinishClickListener(this)).show();
		} catch (Exception localException)
		{
		}
	}
}
