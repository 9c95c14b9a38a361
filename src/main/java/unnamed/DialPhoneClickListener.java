/*
 * Click handler that opens the dialer with the current map card's phone number, reached through
 * the loader's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2123653.MapCardActivity;

final class DialPhoneClickListener implements View.OnClickListener {
	
	private MapCardLoader loader;

	DialPhoneClickListener(MapCardLoader loader) {
		this.loader = loader;
	}

	public final void onClick(View v) {
		// The card is read on every click, not when the listener is built, so the number dialed is
		// whatever the activity's card holds at that moment.
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCard(this.loader.activity).phone);
		Intent it = new Intent("android.intent.action.DIAL", uri);
		this.loader.activity.startActivity(it);
	}
}
