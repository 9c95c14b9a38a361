package cn.ralrotra.client2123653;

import android.os.Bundle;

import unnamed.UserInfoView;

/**
 * Shows the stored account. Result 1 means the user logged out.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UserInfoView(this, this));
    }
}
