/*
 * Submits a password change on a background thread. It reads both fields, posts them as
 * OldPassWord and NewPassWord to UserPswEdit with the common parameters, and posts the server's
 * message to the activity's handler. On success it blanks the saved password and finishes the
 * activity. Any exception is handed to PasswordErrorRunnable on the same handler.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.ralrotra.client2123653.ChangePasswordActivity;

final class PasswordSubmitTask implements Runnable
{
    final PasswordSubmitListener owner;

    PasswordSubmitTask(PasswordSubmitListener owner){
        this.owner = owner;
    }

    @Override
    public final void run(){
        try{
            String oldPassword = this.owner.oldPasswordField.getText().toString();
            String newPassword = this.owner.newPasswordField.getText().toString();

            ChangePasswordActivity activity = this.owner.owner.activity;
            String urlStr = ServerConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(activity);

            String strReturn = HttpClient.post(urlStr, new ActionPair[] {new ActionPair(null, "OldPassWord", oldPassword), new ActionPair(null, "NewPassWord", newPassword)});

            BaseResult bresult = new BaseResult(strReturn);
            
            String message = bresult.status.message;

            // The message is posted before success is checked, so it appears for both outcomes.
            ChangePasswordActivity.getHandler(this.owner.owner.activity).post(new PasswordMessageRunnable(this, message));

            if (bresult.status.success){ // 更改密码成功，清除保存住的密码
                // On success the saved password in the "login" preferences becomes an empty
                // string; the key itself stays.
                SharedPreferences settings = this.owner.owner.activity.getSharedPreferences("login", 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("password", "");
                editor.commit();

                this.owner.owner.activity.finish();
            }
        }
        catch (Exception e){
			ChangePasswordActivity.getHandler(this.owner.owner.activity).post(new PasswordErrorRunnable(this, e));
        }
    }
}
