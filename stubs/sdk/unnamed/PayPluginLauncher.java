package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2123653.PaylistActivity;

/**
 * Bridge to the payment plugin, an outside payment service that is not part of this build. When
 * no plugin package is installed, startPay answers -1 and the caller offers to install it. When one
 * is, this stand-in answers at once through PaylistActivity.onActivityResult with pay_result
 * "fail": it never pays. Only a test may make it answer "success", through setPaidForTest.
 */
final class PayPluginLauncher {

	static final String PLUGIN_PACKAGE = "com.payment.plugin";
	static final int REQUEST_CODE = 10;

	/** Used only by tests. */
	private static boolean paidForTest;

	static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/** 0 when the plugin took the order; non-zero when the plugin is missing. */
	static int startPay(PaylistActivity activity, String spId, String sysProvider, String orderInfo, String mode) {
		try {
			activity.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
		} catch (Exception e) {
			return -1;
		}
		Intent data = new Intent();
		data.putExtra("pay_result", paidForTest ? "success" : "fail");
		activity.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, data);
		return 0;
	}

	/** The plugin's install step; the stand-in has nothing to install. */
	static void installPlugin(Context context) {
	}
}
