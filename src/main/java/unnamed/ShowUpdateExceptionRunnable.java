/*
 * Turns an exception from the update check into a one-button dialog on the activity reached
 * through the task's listener and adapter. It builds a dialog, so it runs on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.OptionListActivity;
import cn.ralrotra.client2123653.R;

/**
 * Shows the exception text of a failed update check.
 */
final class ShowUpdateExceptionRunnable implements Runnable {
    private UpdateCheckTask task;
    private Exception exception;

    ShowUpdateExceptionRunnable(UpdateCheckTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    public final void run() {
        OptionListActivity activity = task.updateListener.adapter.activity;
        // Some exceptions carry no message, so a null message falls back to the network_error
        // string.
        String msg = exception.getMessage() != null ? exception.getMessage() : activity.getString(R.string.network_error);
        new AlertDialog.Builder(activity).setIcon(2130837615).setTitle(2131165219).setMessage(msg)
                .setPositiveButton(2131165220, new DialogNoOpListener(activity)).show();
    }
}
