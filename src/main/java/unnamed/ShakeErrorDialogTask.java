/*
 * Shows an alert with a fixed string-resource message and a single negative button handled by
 * ShakeErrorCancelListener. If building or showing the alert throws, the stack trace is printed
 * and no alert appears.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.view.CShakeView;

public final class ShakeErrorDialogTask
	implements Runnable
{
	private CShakeView shakeView;

	public ShakeErrorDialogTask(CShakeView shakeView)
	{
		this.shakeView = shakeView;
	}

	@Override
	public final void run()
	{
		try
		{
			new AlertDialog.Builder(CShakeView.getActivity(this.shakeView))
				.setIcon(2130837615)
				.setTitle(2131165219)
				.setMessage(2131165384)
				.setNegativeButton(2131165220, new ShakeErrorCancelListener(this))
				.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
