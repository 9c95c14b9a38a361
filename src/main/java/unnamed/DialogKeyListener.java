/*
 * Closes the dialog and its AlertDialogActivity when back is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.ralrotra.client2123653.component.AlertDialogActivity;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    private AlertDialogActivity activity;

    public DialogKeyListener(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            this.activity.finish();
        }
        // Returning true for every key, not only back, stops the dialog from handling any key
        // itself.
        return true;
    }
}
