/*
 * Confirms an app exit: it marks the PhoneGap activity's result as RESULT_OK, asks the application
 * singleton to exit, then terminates the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.MyApplication;
import cn.ralrotra.client2123653.PhoneGap;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	private PhoneGap phoneGap;
	
	public ExitConfirmListener(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.phoneGap.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		// System.exit comes last so that the result code and exitApp run first; no code after this
		// call executes.
		System.exit(0);
	}
}
