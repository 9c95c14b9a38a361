package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.R;

/**
 * Shows the message of a failed login request on the login screen, which stays open.
 */
final class LoginErrorRunnable implements Runnable {
    LoginErrorRunnable(LoginTask logintask, Exception exception)
    {
        task = logintask;
        error = exception;
    }

    @Override
    public final void run()
    {
        new AlertDialog.Builder(task.clickListener.loginTask.activity).setIcon(2130837615).setTitle(R.string.Notice).setMessage(error.getMessage()).setPositiveButton(R.string.OK, null).show();
    }

    private LoginTask task;
    private Exception error;
}
