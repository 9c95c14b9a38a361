/*
 * A login form view that inflates the loginform layout into itself. It wires the sign-in button to
 * a LoginClickListener holding both text fields, and it sets the activity's title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.LoginActivity;
import cn.ralrotra.client2123653.R;

public final class LoginFormView extends RelativeLayout {
	/**
	 * Read by LoginTask through the click listener to post results and finish the activity.
	 */
	final LoginActivity activity;

	public LoginFormView(LoginActivity loginactivity, Context context) {
		super(context);
		activity = loginactivity;
		inflate(context, R.layout.loginform, this);
		EditText usernameEdit = (EditText) findViewById(R.id.username_edit);
		EditText passwordEdit = (EditText) findViewById(R.id.password_edit);
		TextView textview = (TextView) findViewById(R.id.signin_button);
		textview.setOnClickListener(new LoginClickListener(this, loginactivity, usernameEdit, passwordEdit));
		loginactivity.setTitleBar(getResources().getString(R.string.title_login), null);
	}
}
