/*
 * Handles the OK button of the load error dialog. It finishes the activity that hosts the list,
 * which it reaches through the error runnable's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListFullView;

final class ErrorFinishClickListener implements DialogInterface.OnClickListener
{
	private CListFullErrorRunnable errorRunnable;

	ErrorFinishClickListener(CListFullErrorRunnable ErrorRunnable)
	{
		errorRunnable = ErrorRunnable;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		CListFullView.getActivity(errorRunnable.loader.listView).finish();
	}
}
