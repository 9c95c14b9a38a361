/*
 * Positive-button handler of the module error dialog. It shows the page's progress dialog again
 * and runs the page's retry runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.ModulePageView;

final class RetryDialogListener implements DialogInterface.OnClickListener
{
    private ErrorDialogRunnable runnable;

    RetryDialogListener(ErrorDialogRunnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ModulePageView.getProgressDialog(runnable.loadTask.view).show();
        (new Thread(ModulePageView.getRetryRunnable(runnable.loadTask.view))).start();
    }
}
