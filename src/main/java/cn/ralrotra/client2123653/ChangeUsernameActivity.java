/*
 * Shows the password and new user name form in the inherited content area. getHandler exposes the
 * inherited handler outside the class.
 */
package cn.ralrotra.client2123653;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameView;

/**
 * Password + new user name form.
 */
public class ChangeUsernameActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ChangeUsernameView(this, this));
    }

    public static Handler getHandler(ChangeUsernameActivity activity) {
        return activity.handler;
    }
}
