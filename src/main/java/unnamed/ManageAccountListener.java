package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2123653.ManageAccountActivity;

/**
 * Opens account management with isExtends set, from the activity of the owning menu adapter.
 */
final class ManageAccountListener implements DialogInterface.OnClickListener {

	private OpenHelpListener owner;

	ManageAccountListener(OpenHelpListener openHelpListener) {
		this.owner = openHelpListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.owner.host.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.owner.host.activity.startActivity(intent);
	}
}
