package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2123653.ChangeUsernameActivity;

final class UsernameSubmitListener implements View.OnClickListener
{
    final ChangeUsernameView owner;

    final EditText passwordField;
    final EditText newUsernameField;

    UsernameSubmitListener(ChangeUsernameView owner, ChangeUsernameActivity activity2, EditText qPsw, EditText qUser){
        this.owner = owner;

        this.passwordField = qPsw;
        this.newUsernameField = qUser;
    }

    @Override
    public final void onClick(View view){
        new Thread(new UsernameSubmitTask(this)).start();
    }
}
