/*
 * Posted to the UI handler by CommodityDetailLoader when the load throws. It builds an alert that
 * shows the exception's message, with a retry button and a finish button; each button is given
 * this runnable so it can reach the loader and its view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.view.CommodityDetailPageView;

final class DetailLoadErrorDialog
	implements Runnable
{
	final CommodityDetailLoader loader;
	private Exception exception;

	DetailLoadErrorDialog(CommodityDetailLoader loader, Exception e)
	{
		this.loader = loader;
		exception = e;
	}

	@Override
	public final void run()
	{
		// If building or showing the alert throws, only the stack trace is printed and no alert
		// appears.
		try
		{
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(loader.detailView))
				.setIcon(2130837615)
				.setTitle(2131165219)
				.setMessage(exception.getMessage())
				.setPositiveButton(2131165218, new DetailErrorRetryListener(this))
				.setNegativeButton(2131165220, new DetailErrorFinishListener(this))
				.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
