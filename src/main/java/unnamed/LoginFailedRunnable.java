package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.R;

/**
 * Shows the server's message of a refused login on the login screen, which stays open.
 */
final class LoginFailedRunnable implements Runnable {
    LoginFailedRunnable(LoginTask logintask, LoginResult loginresult)
    {
        task = logintask;
        result = loginresult;
    }

    @Override
    public final void run()
    {
        new AlertDialog.Builder(task.clickListener.loginTask.activity).setIcon(2130837615).setTitle(R.string.Notice).setMessage(result.status.message).setPositiveButton(R.string.OK, null).show();
    }

    private LoginTask task;
    private LoginResult result;
}
