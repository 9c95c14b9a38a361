/*
 * Handles a click on a menu row by starting LocalSettingsActivity from the OptionListActivity that
 * owns the adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.LocalSettingsActivity;

final class OpenSettingsListener implements View.OnClickListener {

	private MenuAdapter adapter;

	OpenSettingsListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(final View v) {
		final Intent intent = new Intent(adapter.activity,
				LocalSettingsActivity.class);
		adapter.activity.startActivity(intent);
	}
}
