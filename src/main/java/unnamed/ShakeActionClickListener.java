/*
 * Click handler for the shake action panel. It launches the first action of the shake item the
 * view holds at click time, in the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CShakeView;

final class ShakeActionClickListener
	implements View.OnClickListener
{
	private CShakeViewUpdater updater;

	ShakeActionClickListener(CShakeViewUpdater updater)
	{
		this.updater = updater;
	}

	@Override
	public final void onClick(View view)
	{
		ActionLauncher.launch(CShakeView.getActivity(updater.shakeView), (ActionItem)CShakeView.getShakeItem(updater.shakeView).actions.get(0), null);
	}
}
