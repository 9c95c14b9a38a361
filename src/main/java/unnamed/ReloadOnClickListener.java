/*
 * Dialog button handler that retries loading: it sets the activity's loading flag and then runs
 * the content loader on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.main;

final class ReloadOnClickListener implements DialogInterface.OnClickListener {
	private ConfigLoadedRunnable holder;

	ReloadOnClickListener(ConfigLoadedRunnable owner) {
		holder = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.log("loadContent Start 4");
		main.setLoading(holder.owner.activity, true);
		new Thread(main.getLoadContentRunnable(holder.owner.activity)).start();
	}
}
