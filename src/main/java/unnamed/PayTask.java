/*
 * Background payment request for PaylistActivity. doInBackground builds a PayGet URL from the
 * ActionItem, fetches it, stores the parsed PayResponse on the activity and reports its status's
 * success flag. onPostExecute then starts payment by payType: type 1 goes through PayRequester
 * with the activity's pay handler, and type 2 through PayPluginLauncher.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client2123653.PaylistActivity;

public final class PayTask extends AsyncTask {

	final PaylistActivity activity;

	public PayTask(PaylistActivity javaActivity, ActionItem actionItem, Context context, int payType) {
		this.activity = javaActivity;
		this.payInfo = actionItem;
		this.context = context;
		this.payType = payType;
	}

	private ActionItem payInfo;

	private Context context;

	private int payType;

	protected final Object doInBackground(Object[] params) {
		return sendPayRequest();
	}

	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		// On failure the spinner goes and the server's message, if any, is shown.
		if (!success.booleanValue()) {
			this.activity.dismissProgress();
			// The null checks cover a request that threw before any response was stored.
			PayResponse response = PaylistActivity.getPayResponse(this.activity);
			if (response != null && response.status != null && !response.status.success) {
				AppUtils.showMessage(this.activity, this.activity.getString(2131165219), response.status.message, 2130837630);
			}
		}
		// An exception while starting either payment path ends in a short toast instead of
		// propagating.
		if (success.booleanValue()) {
			try {
				switch (this.payType) {
				case 1:
					// When pay returns true, the current progress dialog is dismissed and a new
					// one is stored on the activity.
					if (new PayRequester().pay(PaylistActivity.getPayResponse(this.activity).orderInfo, PaylistActivity.getPayHandler(this.activity), 1, this.activity)) {
						this.activity.dismissProgress();
						PaylistActivity.setProgressDialog(this.activity, AppUtils.showProgressDialog(this.activity, null, this.activity.getString(2131165252), false));
					}
					break;
				case 2:
					// Type 2 drops the progress dialog before launching, whatever the launch
					// returns.
					this.activity.dismissProgress();
					String orderInfo = PaylistActivity.getPayResponse(this.activity).orderInfo;
					// a non-zero result offers to install the payment plugin
					if (PayPluginLauncher.startPay(this.activity, null, null, orderInfo, "00") != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
						builder.setIcon(2130837615).setTitle(2131165219).setMessage(2131165494)
								.setPositiveButton(2131165417, new PluginInstallListener(this))
								.setNegativeButton(2131165408, new PluginCancelListener(this));
						builder.create().show();
					}
					break;
				}
			} catch (Exception e) {
				Toast.makeText(this.activity, 2131165391, Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(success);
	}

	private Boolean sendPayRequest() {
		boolean flag = false;
		try {
			PaylistActivity paylistActivity = this.activity;

			Context context = this.context;
			ActionItem action = this.payInfo;
			int payType = this.payType;

			// param is appended as is, so it must supply its own leading "&".
			String url = ServerConfig.getBaseUrl(context, action.host) + "/pay/PayGet." + ServerConfig.pageExtension + "?ActionID=" + action.actionId + "&SourceID=" + action.url + "&ZID=" + action.zid
					+ action.param + "&PayType=" + payType + "&UIControl=" + action.uiControl + ServerConfig.getCommonParams(context);
			// A negative cacheTime is still passed through but turns the cache flag off; zero or
			// more turns it on.
			String response = HttpClient.fetch(context, url, action.cacheTime, action.cacheTime >= 0, false);
			PaylistActivity.setPayResponse(paylistActivity, new PayResponse(response));

			// If the fetch or parsing throws, or status is null, the catch leaves the result
			// false.
			flag = PaylistActivity.getPayResponse(this.activity).status.success;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Boolean.valueOf(flag);
	}
}
