package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2123653.LoginActivity;

final class LoginClickListener implements android.view.View.OnClickListener {
    LoginClickListener(LoginFormView loginformview, LoginActivity loginactivity, EditText edittext, EditText edittext1)
    {
        // The form view is kept so the task can reach the activity.
        loginTask = loginformview;
        usernameField = edittext;
        passwordField = edittext1;
    }

    @Override
    public final void onClick(View view)
    {
        String s = usernameField.getText().toString().trim();
        String s1 = passwordField.getText().toString().trim();
        // Both trimmed fields must be non-empty, or the click does nothing.
        if(s != null && s1 != null && !s.equals("") && !s1.equals(""))
        {
            (new Thread(new LoginTask(this, s, s1))).start();
        }
    }

    final LoginFormView loginTask;
    private EditText usernameField;
    private EditText passwordField;
}
