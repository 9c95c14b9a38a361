package cn.ralrotra.client2123653;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginFormView;

/**
 * Login form screen. LoginTask stores the login and closes it; failures are posted to the handler.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LoginFormView(this, this));
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }
}
