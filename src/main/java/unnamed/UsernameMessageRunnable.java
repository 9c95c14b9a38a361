package unnamed;

import android.widget.Toast;

/**
 * Shows the server's message as a toast, which stays visible after the screen closes on success.
 */
final class UsernameMessageRunnable implements Runnable {
    UsernameMessageRunnable(UsernameSubmitTask task, String message)
    {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run()
    {
        Toast.makeText(task.owner.owner.activity, message, Toast.LENGTH_LONG).show();
    }

    private UsernameSubmitTask task;
    private String message;
}
