package unnamed;

import android.content.SharedPreferences;

import cn.ralrotra.client2123653.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
    LoginTask(LoginClickListener loginclicklistener, String s, String s1)
    {
        clickListener = loginclicklistener;
        username = s;
        password = s1;
    }

    @Override
    public final void run()
    {
        try
        {
            LoginActivity loginactivity = clickListener.loginTask.activity;
            String s = username;
            String s1 = password;
            // The user name is encoded with the platform default charset into the query; the password
            // goes in the POST body, not in the URL.
            String s2 = (new StringBuilder()).append(ServerConfig.getBaseUrl(loginactivity, "")).append("/passport/UserLogin.").append(ServerConfig.pageExtension).append("?u=").append(URLEncoder.encode(s)).append(ServerConfig.getCommonParams(loginactivity)).toString();
            LoginResult loginresult = new LoginResult(HttpClient.post(s2, new ActionPair[] {new ActionPair(null, "p", s1)}));
            if(loginresult.status.success)
            {
                ServerConfig.loginStr = loginresult.loginStr;
                SharedPreferences.Editor editor = clickListener.loginTask.activity.getSharedPreferences("login", 0).edit();
                editor.putString("loginstr", loginresult.loginStr);
                editor.putString("username", username);
                // Only the login string and the user name are kept; the password is stored empty.
                editor.putString("password", "");
                editor.commit();
                // -1 is RESULT_OK, which tells the caller the login succeeded.
                clickListener.loginTask.activity.setResult(-1);
                clickListener.loginTask.activity.finish();
            } else
            {
                // Failures go back through the activity's handler and are not shown from this
                // worker thread.
                LoginActivity.getHandler(clickListener.loginTask.activity).post(new LoginErrorRunnable(this, loginresult));
            }
        }
        catch(Exception exception)
        {
            // Any exception during the request or parsing ends up here.
            LoginActivity.getHandler(clickListener.loginTask.activity).post(new LoginErrorRunnable(this, exception));
        }
    }

    final LoginClickListener clickListener;
    private String username;
    private String password;
}
