package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Bridge to the Alipay client. The client is an outside payment service that is not part of this
 * build, so this stand-in never pays: it hands back the client's "cancelled" status (6001) as a
 * message to the handler. Only a test may give another answer, through setResultForTest.
 */
final class PayRequester {

	/** Used only by tests; null means the unpaid answer. */
	private static String testResult;

	static void setResultForTest(String result) {
		testResult = result;
	}

	PayRequester() {
	}

	/** Returns true when the order was handed over; the answer follows as a message on handler. */
	boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		String result = testResult != null ? testResult : "resultStatus={6001};memo={操作已经取消。};result={}";
		handler.sendMessage(handler.obtainMessage(what, result));
		return true;
	}
}
