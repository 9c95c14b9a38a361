/*
 * Submits a username change on a background thread. The new name goes URL-encoded in the query
 * string, and the password is posted as the PassWord form field. The server's message is posted to
 * the handler whatever the outcome. On success the returned login string is stored in memory and
 * in preferences, with the new name, before the activity finishes.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.ralrotra.client2123653.ChangeUsernameActivity;

import java.net.URLEncoder;

final class UsernameSubmitTask implements Runnable
{
    final UsernameSubmitListener owner;

    UsernameSubmitTask(UsernameSubmitListener owner){
        this.owner = owner;
    }

    @Override
    public final void run(){
        try{
            String oldPassword = this.owner.passwordField.getText().toString();
            String newUserName = this.owner.newUsernameField.getText().toString();

            ChangeUsernameActivity activity = this.owner.owner.activity;
            // Encoding keeps spaces and reserved characters in the name from breaking the query
            // string.
            String urlStr = ServerConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.pageExtension + "?NewUserName=" + URLEncoder.encode(newUserName) + ServerConfig.getCommonParams(activity);

            String strReturn = HttpClient.post(urlStr, new ActionPair[] {new ActionPair(null, "PassWord", oldPassword)});

            LoginResult loginResult = new LoginResult(strReturn);
            String message = loginResult.status.message;

            // Posted before the success check, so failures show the server's message too.
            ChangeUsernameActivity.getHandler(this.owner.owner.activity).post(new UsernameMessageRunnable(this, message));

            if (loginResult.status.success){
                // The in-memory login string and the saved "loginstr" are updated together, so
                // both hold the same value afterwards.
                ServerConfig.loginStr = loginResult.loginStr;
                SharedPreferences settings = this.owner.owner.activity.getSharedPreferences("login", 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("loginstr", loginResult.loginStr);
                editor.putString("username", newUserName);

                editor.commit();

                this.owner.owner.activity.finish();
            }
        }
        catch (Exception e){
			ChangeUsernameActivity.getHandler(this.owner.owner.activity).post(new UsernameErrorRunnable(this, e));
        }
    }
}
