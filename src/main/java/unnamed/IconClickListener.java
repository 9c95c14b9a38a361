/*
 * Click handler for the loaded icon: when the task has items, it cancels the pending banner hide,
 * hides the banner at once and launches the first item.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.main;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask task;

	IconClickListener(IconLoadTask owner) {
		task = owner;
	}

	@Override
	public final void onClick(View v) {
		if (task.items.size() > 0) {
			main.getHandler(task.owner).removeCallbacks(main.getHideBannerRunnable(task.owner));
			main.getBannerView(task.owner).setVisibility(View.GONE);
			ActionLauncher.launch(task.owner, (ActionItem)task.items.get(0), null);
		}
	}
}
