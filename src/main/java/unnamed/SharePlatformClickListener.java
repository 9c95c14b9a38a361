/*
 * On a tap on a share target, shows a cancellable spinner and runs ShareTask on a new thread. If
 * the target's type is 1 or 2 and the WeChat API reports the app as missing, it shows a message
 * instead. ShareTask reads the activity from this listener and dismisses the dialog stored here.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2123653.MyApplication;
import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.ShareActivity;

public final class SharePlatformClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;

	public SharePlatformClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapter, View view, int which,
			long id) {

		// WeChat share types (1 and 2) need the WeChat app installed
		if (!(((ShareItem) ShareActivity.getShareItems(this.activity).get(which)).shareType == 1 || ((ShareItem) ShareActivity
				.getShareItems(this.activity).get(which)).shareType == 2)
				|| MyApplication.wxApi == null
				|| MyApplication.wxApi.isWXAppInstalled()) {
			// Reached when the type is neither 1 nor 2, when wxApi is null, or when WeChat is
			// installed. The dialog is stored on the activity so ShareTask can dismiss it later.
			ShareActivity.setProgressDialog(activity, new ProgressDialog(activity));
			ShareActivity.getProgressDialog(activity).setCancelable(true);
			ShareActivity.getProgressDialog(this.activity).setCanceledOnTouchOutside(true);
			ShareActivity.getProgressDialog(this.activity).setMessage(activity.getString(R.string.share_success_info));
			ShareActivity.getProgressDialog(this.activity).setProgressStyle(
					ProgressDialog.STYLE_SPINNER);
			ShareActivity.getProgressDialog(this.activity).show();
			new Thread(new ShareTask(this, which)).start();
		} else {
			ShareActivity.showMessage(this.activity, this.activity,
					activity.getString(R.string.share_wxmessage));
		}
	}
}
