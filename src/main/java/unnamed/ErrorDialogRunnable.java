/*
 * Shows an alert with the exception's message when a module load throws. Its positive button
 * retries the load and its negative button closes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.view.ModulePageView;

final class ErrorDialogRunnable implements Runnable
{
    private Exception exception;
    /**
     * Package-private so that both button listeners can reach the page view through it.
     */
    final ModuleLoadTask loadTask;

    ErrorDialogRunnable(ModuleLoadTask loadTask, Exception exception)
    {
        this.loadTask = loadTask;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
        (new AlertDialog.Builder(ModulePageView.getActivity(loadTask.view))).setIcon(0x7f02006f).setTitle(0x7f070023).setMessage(exception.getMessage()).setPositiveButton(0x7f070022, new RetryDialogListener(this)).setNegativeButton(0x7f07004e, new CloseActivityListener(this)).show();
    }
}
