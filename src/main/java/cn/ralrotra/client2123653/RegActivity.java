package cn.ralrotra.client2123653;

import android.os.Bundle;

import unnamed.RegFormView;

/**
 * Registration form screen. RegRequestTask logs the new user in and closes it.
 */
public class RegActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new RegFormView(this, this));
    }
}
