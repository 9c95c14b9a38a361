package unnamed;

import android.widget.Toast;

/**
 * Shows the message of a failed request as a toast.
 */
final class PasswordErrorRunnable implements Runnable {
    PasswordErrorRunnable(PasswordSubmitTask task, Exception e)
    {
        this.task = task;
        this.error = e;
    }

    @Override
    public final void run()
    {
        Toast.makeText(task.owner.owner.activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    private PasswordSubmitTask task;
    private Exception error;
}
