/*
 * Reads the message from the header of the parsed answer and shows it in a one-button dialog on
 * the activity reached through the task's update listener and adapter. It builds a dialog, so it
 * belongs on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.OptionListActivity;

/**
 * Shows the server's message of the update check.
 */
final class ShowUpdateErrorRunnable implements Runnable {
    private UpdateCheckTask task;
    private UpdateResponse response;

    ShowUpdateErrorRunnable(UpdateCheckTask task, UpdateResponse response) {
        this.task = task;
        this.response = response;
    }

    public final void run() {
        OptionListActivity activity = task.updateListener.adapter.activity;
        new AlertDialog.Builder(activity).setIcon(2130837615).setTitle(2131165219).setMessage(response.header.message)
                .setPositiveButton(2131165220, new DialogNoOpListener(activity)).show();
    }
}
