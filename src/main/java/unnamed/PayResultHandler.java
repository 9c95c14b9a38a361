/*
 * Handler for payment results on PaylistActivity, bound to the looper of the thread that creates
 * it. A message with what 1 carries the result string. The handler drops the progress dialog and
 * checks the signature with the server's sign key, then either finishes with the action's
 * uiControl or shows an error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2123653.PaylistActivity;

public final class PayResultHandler extends Handler {

	public PayResultHandler(PaylistActivity javaActivity) {
		super();
		this.activity = javaActivity;
	}

	private PaylistActivity activity;

	@Override
	public final void handleMessage(Message message) {
		try {
			String result = (String) message.obj;
			switch (message.what) {
			case 1:
				this.activity.dismissProgress();
				try {
					int i = result.indexOf("resultStatus=");
					i += "resultStatus=".length();
					PayResultParser parser = new PayResultParser(result);
					// Takes the text from just after resultStatus= up to and including the next },
					// so resultStatus={9000}; gives {9000}.
					String status = result.substring(i, result.indexOf("}", i) + 1);
					if (parser.verify(PaylistActivity.getPayResponse(this.activity).signKey) == 1) {
						AppUtils.showMessage(this.activity, this.activity.getString(2131165219), this.activity.getResources().getString(2131165390), android.R.drawable.ic_dialog_alert);
					} else if (status.equals("{9000}")) {
						this.activity.setResult(this.activity.action.uiControl);
						this.activity.finish();
					} else {
						// Looks up a string named alpay_error_ plus the code without braces, so
						// {1234} gives alpay_error_1234; a missing name returns 0, getString
						// throws, and the catch shows the raw result.
						int messageId = this.activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string", this.activity.getPackageName());
						AppUtils.showMessage(this.activity, this.activity.getString(2131165219), this.activity.getString(messageId), 2130837630);
					}
					break;
				} catch (Exception e) {
					e.printStackTrace();
					AppUtils.showMessage(this.activity, this.activity.getString(2131165219), result, 2130837630);
				}
				break;
			}
			super.handleMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
