package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2123653.ChangeUsernameActivity;

final class UsernameSubmitListener implements View.OnClickListener
{
    final ChangeUsernameView owner;

    final EditText oldUsernameField;
    final EditText newUsernameField;

    UsernameSubmitListener(ChangeUsernameView owner, ChangeUsernameActivity activity2, EditText qUser, EditText qPsw){
        this.owner = owner;

        this.oldUsernameField = qUser;
        this.newUsernameField = qPsw;
    }

    @Override
    public final void onClick(View view){
        new Thread(new UsernameSubmitTask(this)).start();
    }
}
