/*
 * Handles the sign-in button: it reads both fields and, when both are filled, runs LoginTask on a
 * new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2123653.LoginActivity;

final class LoginClickListener implements android.view.View.OnClickListener {
    /**
     * The activity argument is not stored; LoginTask reaches the activity through formView.
     */
    LoginClickListener(LoginFormView formView, LoginActivity activity, EditText usernameField, EditText passwordField)
    {
        this.formView = formView;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View view)
    {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Input is trimmed first, so fields with only spaces are rejected and nothing happens. The
        // network work runs off the UI thread.
        if(username != null && password != null && !username.equals("") && !password.equals(""))
        {
            (new Thread(new LoginTask(this, username, password))).start();
        }
    }

    final LoginFormView formView;
    private EditText usernameField;
    private EditText passwordField;
}
