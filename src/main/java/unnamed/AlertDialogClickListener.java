/*
 * Handles a click on the alert dialog in one of two modes, both read from its AlertDialogActivity.
 * In result mode, the result type either sets a result code and finishes, or jumps back to the
 * main activity. Otherwise, the activity's link action, if it has one, is launched through
 * ActionLauncher.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2123653.component.AlertDialogActivity;
import cn.ralrotra.client2123653.main;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
    
    private AlertDialogActivity activity;

    public AlertDialogClickListener(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (AlertDialogActivity.isResultMode(this.activity)) {
            // Types 1, 2 and 6 pass the same number on as the result code and then reach finish
            // below. A type with no case finishes with no result set.
            switch (AlertDialogActivity.getResultType(this.activity)) {
                case 1:
                    this.activity.setResult(1);
                    break;
                case 2:
                    this.activity.setResult(2);
                    break;
                case 6:
                    this.activity.setResult(6);
                    break;
                case 7:
                    // Types 7 and 8 return before finish. CLEAR_TOP with SINGLE_TOP brings an
                    // existing main forward, and if main is already in the task, the activities
                    // above it are closed.
                    Intent intent = new Intent(this.activity, main.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.activity.startActivity(intent);
                    return;
                case 8:
                    Intent intent2 = new Intent(this.activity, main.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Same as type 7, but main also receives the RELOAD extra.
                    intent2.putExtra("RELOAD", true);
                    this.activity.startActivity(intent2);
                    return;
            }
            this.activity.finish();
        } else if (AlertDialogActivity.getLinkAction(this.activity) != null) {
            ActionLauncher.launch(this.activity,
                    AlertDialogActivity.getLinkAction(this.activity), null);
        }
    }
}
