/*
 * Posted to the UI handler by ListLoader when the load throws. It shows an alert with the
 * exception's message, a retry button that restarts the load and a button that finishes the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.view.CListView;

final class ListLoadErrorDialog
	implements Runnable
{
	final ListLoader loader;
	private Exception exception;

	ListLoadErrorDialog(ListLoader loader, Exception exception)
	{
		this.loader = loader;
		this.exception = exception;
	}

	@Override
	public final void run()
	{
		// Any exception while building or showing the alert is dropped without a trace, and no
		// dialog appears.
		try
		{
			new AlertDialog.Builder(CListView.getActivity(loader.listView))
				.setIcon(2130837615)
				.setTitle(2131165219).setMessage(exception.getMessage())
				.setPositiveButton(2131165218, new ListErrorRetryListener(this))
				.setNegativeButton(2131165220, new ListErrorFinishListener(this))
				.show();
		} catch (Exception localException) {
		}
	}
}
