/*
 * Handles the detail error dialog's negative button. It finishes the detail view's host activity,
 * which it reaches through the dialog's loader; nothing is retried.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CommodityDetailPageView;

final class DetailErrorFinishListener
	implements DialogInterface.OnClickListener
{
	private DetailLoadErrorDialog errorDialog;

	DetailErrorFinishListener(DetailLoadErrorDialog errorDialog)
	{
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		CommodityDetailPageView.getActivity(errorDialog.loader.detailView).finish();
	}
}
