/*
 * Worker that performs a share, guarded by the activity's sharing flag. It fetches a share form
 * from the server, passing the action item name, title, share type, image URL, description and
 * common params, and stores the form on the activity. On success it opens BaseActivity with an
 * ActionItem of type 3, the form and the share type, dismisses the dialog and finishes the share
 * activity. On failure or an exception it dismisses the dialog, clears the flag and posts a
 * message runnable to the activity's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable {

	final SharePlatformClickListener listener;
	private int position;

	ShareTask(final SharePlatformClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	public final void run() {
		try {
			// When a share is already marked as running, this task returns without doing anything.
			if (!ShareActivity.isSharing(this.listener.activity)) {
				ShareActivity.setSharing(this.listener.activity, true);

				// Every text parameter is URL-encoded; the share type is an int taken from the
				// tapped item's position and appended as it is.
				ShareActivity.setApiForm(this.listener.activity, new ActionGroup(
						HttpClient
								.fetch(
										this.listener.activity.getBaseContext(),
										ServerConfig.getBaseUrl(this.listener.activity.getBaseContext(), "")
												+ "/content/share2aiidnew."
												+ ServerConfig.pageExtension
												+ "?ActionItem="
												+ URLEncoder.encode(ShareActivity.getActionItem(
														this.listener.activity).getName())
												+ "&title="
												+ URLEncoder.encode(ShareActivity.getShareTitle(this.listener.activity))
												+ "&sharetype="
												+ ((ShareItem) ShareActivity.getShareItems(this.listener.activity).get(position))
														.shareType + "&imgurl="
												+ URLEncoder.encode(ShareActivity.getImageUrl(this.listener.activity)) + "&description="
												+ URLEncoder.encode(ShareActivity.getDescription(this.listener.activity))
												+ ServerConfig.getCommonParams(this.listener.activity
														.getBaseContext()), 0, true, false)));

				// On success the sharing flag stays true, since the activity is finished right
				// after.
				if (ShareActivity.getApiForm(this.listener.activity).status.success) {
					Intent intent = new Intent(this.listener.activity.getBaseContext(), BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.type = 3;
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ApiFormShowList", ShareActivity.getApiForm(this.listener.activity));
					intent.putExtra("ShareType", ((ShareItem) ShareActivity.getShareItems(this.listener.activity)
							.get(position)).shareType);
					this.listener.activity.startActivity(intent);
					ShareActivity.getProgressDialog(this.listener.activity).dismiss();
					this.listener.activity.finish();
				} else {
					// Clearing the flag lets a later tap try again; the message shown comes from
					// the stored form's status.
					ShareActivity.getProgressDialog(this.listener.activity).dismiss();
					ShareActivity.setSharing(this.listener.activity, false);
					ShareActivity.getHandler(this.listener.activity).post(new ShareSuccessRunnable(this));
				}
			}
		} catch (Exception e) {
			// Any exception in the block, from the fetch, the URL encoding or the form parsing,
			// ends up here and clears the flag so a later tap can retry.
			ShareActivity.getProgressDialog(this.listener.activity).dismiss();
			ShareActivity.setSharing(this.listener.activity, false);
			ShareActivity.getHandler(this.listener.activity).post(new ShareErrorRunnable(this, e));
			e.printStackTrace();
		}
	}
}
