/*
 * Click handler for the adapter's options row that starts the options screen with the isExtends
 * flag and the configuration's hideAccount value under the HideAccount key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.OptionListActivity;
import cn.ralrotra.client2123653.main;

final class OptionsClickListener implements View.OnClickListener {
	private MenuGroupAdapter adapter;

	OptionsClickListener(MenuGroupAdapter owner) {
		adapter = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.owner, OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("HideAccount", main.getConfig(adapter.owner).hideAccount);
		adapter.owner.startActivity(intent);
	}
}
