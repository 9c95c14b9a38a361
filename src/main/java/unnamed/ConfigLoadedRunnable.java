/*
 * Runs on the UI thread after a LoadContentTask finishes. A null errorMessage means success, and
 * main's content is shown. Otherwise a dialog offers a retry through ReloadOnClickListener or an
 * exit through ExitDialogListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.main;

/**
 * UI side of a config load: shows main's content, or the error dialog with Retry and Exit.
 */
final class ConfigLoadedRunnable implements Runnable {
    final LoadContentTask owner;
    private String errorMessage;

    ConfigLoadedRunnable(LoadContentTask owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    public final void run() {
        // A finishing activity should not show new content or a dialog, so the result is dropped.
        if (owner.activity.isFinishing()) {
            return;
        }
        if (errorMessage == null) {
            main.showContent(owner.activity);
        } else {
            // Not cancelable, so back cannot dismiss it; the user must choose retry or exit.
            new AlertDialog.Builder(owner.activity).setIcon(2130837615).setTitle(2131165219).setMessage(errorMessage)
                    .setCancelable(false)
                    .setPositiveButton(2131165218, new ReloadOnClickListener(this))
                    .setNegativeButton(2131165220, new ExitDialogListener(owner.activity)).show();
        }
    }
}
