/*
 * Each click starts a new thread running UsernameSubmitTask, which reads the password and new-name
 * fields through this listener. The activity argument is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2123653.ChangeUsernameActivity;

final class UsernameSubmitListener implements View.OnClickListener
{
    /**
     * The form view; the task reaches the activity through its activity field.
     */
    final ChangeUsernameView owner;

    final EditText passwordField;
    final EditText newUsernameField;

    UsernameSubmitListener(ChangeUsernameView owner, ChangeUsernameActivity activity, EditText passwordField, EditText newUsernameField){
        this.owner = owner;

        this.passwordField = passwordField;
        this.newUsernameField = newUsernameField;
    }

    @Override
    public final void onClick(View view){
        // The request runs off the UI thread that delivers the click.
        new Thread(new UsernameSubmitTask(this)).start();
    }
}
