/*
 * Each click starts a new thread running PasswordSubmitTask, which reads both fields and reaches
 * the activity through owner. The constructor's activity argument is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2123653.ChangePasswordActivity;

final class PasswordSubmitListener implements View.OnClickListener
{
    /**
     * The form view; its activity field is the path the task uses to reach the activity.
     */
    final ChangePasswordView owner;

    final EditText oldPasswordField;
    final EditText newPasswordField;

    PasswordSubmitListener(ChangePasswordView owner, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField){
        this.owner = owner;

        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
    }

    @Override
    public final void onClick(View view){
        // The network work runs on its own thread, not the UI thread that delivers the click.
        new Thread(new PasswordSubmitTask(this)).start();
    }
}
