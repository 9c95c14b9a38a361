/*
 * Shows the old and new password form in the inherited content area below the title bar.
 * getHandler exposes the inherited handler outside the class.
 */
package cn.ralrotra.client2123653;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

/**
 * Old/new password form.
 */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ChangePasswordView(this, this));
    }

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }
}
