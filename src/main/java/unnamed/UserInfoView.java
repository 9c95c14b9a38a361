/*
 * Builds the user info screen. It inflates the layout, sets the activity title, and shows the
 * saved user name and password from the "login" preferences, with placeholder text when the
 * password is empty. The login line gets a LoginDialogListener with the saved login string, which
 * decides between the logout and login dialogs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.UserInfoActivity;

public final class UserInfoView extends RelativeLayout {
	final UserInfoActivity activity;
	public UserInfoView(final UserInfoActivity useractivity, final Context context) {
		super(context);
		activity = useractivity;

		inflate(context, R.layout.information_list_item, this);

		useractivity.setTitleBar(getResources().getString(R.string.userinfo), null);
		final SharedPreferences sp = useractivity.getSharedPreferences("login", Context.MODE_PRIVATE);
		final String userName = sp.getString("username","");
		final String password = sp.getString("password","");

		final TextView un = (TextView)findViewById(R.id.UserName);
		un.setText(useractivity.getString(R.string.username)+"："+userName);

		final TextView pd = (TextView)findViewById(R.id.Password);
		String pwdStr =password.equals("") ? useractivity.getString(R.string.unknow) : password;
		pd.setText(useractivity.getString(R.string.password)+"："+pwdStr);

		final TextView tv = (TextView)findViewById(R.id.Login);
		final String loginstr = useractivity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		// An empty login string replaces the line's text with the login prompt; otherwise the
		// layout's own text stays.
		if(loginstr.equals(""))
		{
			tv.setText(getResources().getString(R.string.login));
		}
		tv.setOnClickListener(new LoginDialogListener(this, useractivity, loginstr));
	}
}
