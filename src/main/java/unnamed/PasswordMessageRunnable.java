package unnamed;

import android.widget.Toast;

/**
 * Shows the server's message as a toast, which stays visible after the screen closes on success.
 */
final class PasswordMessageRunnable implements Runnable {
    PasswordMessageRunnable(PasswordSubmitTask task, String message)
    {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run()
    {
        Toast.makeText(task.owner.owner.activity, message, Toast.LENGTH_LONG).show();
    }

    private PasswordSubmitTask task;
    private String message;
}
