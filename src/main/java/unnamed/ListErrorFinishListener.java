/*
 * Handles the list error dialog's negative button by finishing the list view's host activity,
 * which it reaches through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListView;

final class ListErrorFinishListener
	implements DialogInterface.OnClickListener
{
	private ListLoadErrorDialog errorDialog;

	ListErrorFinishListener(ListLoadErrorDialog errorDialog)
	{
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		CListView.getActivity(errorDialog.loader.listView).finish();
	}
}
