/*
 * Exit confirmation click: marks the main activity RESULT_OK, lets the application run its exit
 * step, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.MyApplication;
import cn.ralrotra.client2123653.main;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    private main main;

    public ExitDialogListener(main main) {
        this.main = main;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.main.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        // This comes last, so the result and exitApp run first, and nothing after it runs.
        System.exit(0);
    }
}
