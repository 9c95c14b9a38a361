/*
 * Handles the retry button of the load error dialog. It starts the list view's load runnable again
 * on a new thread, without changing the page number first.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListFullView;

final class ErrorRetryClickListener implements DialogInterface.OnClickListener
{
	private CListFullErrorRunnable errorRunnable;

	ErrorRetryClickListener(CListFullErrorRunnable ErrorRunnable)
	{
		errorRunnable = ErrorRunnable;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		new Thread(CListFullView.getLoadRunnable(errorRunnable.loader.listView)).start();
	}
}
