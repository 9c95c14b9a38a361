/*
 * Handles the list error dialog's positive button by starting the list's load task on a new
 * thread. Unlike the detail retry, it shows no progress dialog first.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListView;

final class ListErrorRetryListener
	implements DialogInterface.OnClickListener
{
	private ListLoadErrorDialog errorDialog;

	ListErrorRetryListener(ListLoadErrorDialog errorDialog)
	{
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		new Thread(CListView.getLoadTask(errorDialog.loader.listView)).start();
	}
}
