/*
 * Shows the main activity's banner in the configured color, then schedules the hide-banner
 * runnable on the activity's handler after the configured duration; IconClickListener removes that
 * same callback when the icon is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.main;

final class ShowBannerRunnable implements Runnable {
	private LoadContentTask holder;

	ShowBannerRunnable(LoadContentTask owner) {
		holder = owner;
	}

	@Override
	public final void run() {
		main.getBannerView(holder.activity).setBackgroundColor(main.getConfig(holder.activity).banner.color);
		main.getBannerView(holder.activity).setVisibility(View.VISIBLE);
		// hide the banner again after the configured time
		main.getHandler(holder.activity).postDelayed(main.getHideBannerRunnable(holder.activity), main.getConfig(holder.activity).banner.duration);
	}
}
