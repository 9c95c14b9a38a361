package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2123653.ChangePasswordActivity;

final class PasswordSubmitListener implements View.OnClickListener
{
    final ChangePasswordView owner;

    final EditText oldPasswordField;
    final EditText newPasswordField;

    PasswordSubmitListener(ChangePasswordView owner, ChangePasswordActivity activity2, EditText qUser, EditText qPsw){
        this.owner = owner;

        this.oldPasswordField = qUser;
        this.newPasswordField = qPsw;
    }

    @Override
    public final void onClick(View view){
        new Thread(new PasswordSubmitTask(this)).start();
    }
}
