package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.R;

/**
 * Shows the message of a failed login request, or the server's message of a refused login, on the
 * login screen, which stays open.
 */
final class LoginErrorRunnable implements Runnable {
    LoginErrorRunnable(LoginTask logintask, Exception exception)
    {
        task = logintask;
        message = exception.getMessage();
    }

    LoginErrorRunnable(LoginTask logintask, LoginResult loginresult)
    {
        task = logintask;
        message = loginresult.status.message;
    }

    @Override
    public final void run()
    {
        new AlertDialog.Builder(task.clickListener.formView.activity).setIcon(2130837615).setTitle(R.string.Notice).setMessage(message).setPositiveButton(R.string.OK, null).show();
    }

    private LoginTask task;
    private String message;
}
