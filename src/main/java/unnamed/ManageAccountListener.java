package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2123653.ManageAccountActivity;

/**
 * Opens account management with isExtends set, using the context of the owning host.
 */
final class ManageAccountListener implements DialogInterface.OnClickListener {

	private OpenHelpListener owner;

	ManageAccountListener(OpenHelpListener openHelpListener) {
		this.owner = openHelpListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.owner.host.context, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.owner.host.context.startActivity(intent);
	}
}
