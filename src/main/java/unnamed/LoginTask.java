/*
 * Runs one login attempt on a worker thread. It sends the user name in the query and the password
 * as a POST field, then parses the reply into a LoginResult. On success, it stores the login
 * string in memory and in the "login" preferences, then sets RESULT_OK and finishes. A failed
 * status or any exception instead posts a LoginErrorRunnable through the activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client2123653.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
    LoginTask(LoginClickListener clickListener, String username, String password)
    {
        this.clickListener = clickListener;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run()
    {
        try
        {
            LoginActivity loginactivity = clickListener.formView.activity;
            // The user name is encoded with the platform default charset into the query; the password
            // goes in the POST body, not in the URL.
            String url = (new StringBuilder()).append(ServerConfig.getBaseUrl(loginactivity, "")).append("/passport/UserLogin.").append(ServerConfig.pageExtension).append("?u=").append(URLEncoder.encode(username)).append(ServerConfig.getCommonParams(loginactivity)).toString();
            LoginResult loginresult = new LoginResult(HttpClient.post(url, new ActionPair[] {new ActionPair(null, "p", password)}));
            if(loginresult.status.success)
            {
                // The in-memory copy serves later requests in this process; the preferences copy
                // keeps it across restarts.
                ServerConfig.loginStr = loginresult.loginStr;
                SharedPreferences.Editor editor = clickListener.formView.activity.getSharedPreferences("login", 0).edit();
                editor.putString("loginstr", loginresult.loginStr);
                editor.putString("username", username);
                // The password entry is overwritten rather than saving the typed password; only
                // the user name and login string are kept.
                editor.putString("password", "");
                editor.commit();
                // RESULT_OK tells the caller the login succeeded.
                clickListener.formView.activity.setResult(Activity.RESULT_OK);
                clickListener.formView.activity.finish();
            } else
            {
                // Error reporting goes through the activity's handler because this runs on a
                // worker thread.
                LoginActivity.getHandler(clickListener.formView.activity).post(new LoginErrorRunnable(this, loginresult));
            }
        }
        catch(Exception exception)
        {
            // Network, parsing or any other failure ends up here with the exception instead of a
            // result.
            LoginActivity.getHandler(clickListener.formView.activity).post(new LoginErrorRunnable(this, exception));
        }
    }

    final LoginClickListener clickListener;
    private String username;
    private String password;
}
