/*
 * Builds the dialog and also serves as its positive-button listener, so one object carries the
 * info text and download URL from the update check through to the click. It shows a dialog, so it
 * is meant to be run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2123653.OptionListActivity;
import cn.ralrotra.client2123653.R;

/**
 * Shows the "new version" dialog; its Download button opens the URL in the browser.
 */
final class ShowUpdateDialogRunnable implements Runnable, DialogInterface.OnClickListener {
    private UpdateCheckTask task;
    private String info;
    private String downloadUrl;

    ShowUpdateDialogRunnable(UpdateCheckTask task, String info, String downloadUrl) {
        this.task = task;
        this.info = info;
        this.downloadUrl = downloadUrl;
    }

    public final void run() {
        OptionListActivity activity = task.updateListener.adapter.activity;
        new AlertDialog.Builder(activity).setIcon(2130837615).setTitle(2131165219).setMessage(info)
                .setPositiveButton(R.string.download, this)
                .setNegativeButton(2131165220, new DialogNoOpListener(activity)).show();
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Parses downloadUrl exactly as it was received and starts ACTION_VIEW from the owning
        // activity, so the system picks the app that opens it.
        task.updateListener.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
