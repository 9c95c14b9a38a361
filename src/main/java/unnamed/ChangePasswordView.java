/*
 * Builds the change-password form. It inflates the layout, finds the old and new password fields
 * and the submit button, attaches a PasswordSubmitListener carrying both fields, and sets the
 * activity's title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.ChangePasswordActivity;
import cn.ralrotra.client2123653.R;

public final class ChangePasswordView extends RelativeLayout
{
    /**
     * Kept so PasswordSubmitTask can reach the activity through its listener to build the URL,
     * post messages and finish the screen.
     */
    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity activity, Context context){
        super(context);
        this.activity = activity;
        inflate(context, 2130903057, this);
        
        EditText oldPasswordEdit = (EditText) findViewById(R.id.pswold_edittext);
        EditText newPasswordEdit = (EditText) findViewById(R.id.pswnew_edittext);
        // The button is looked up by a raw id, unlike the two fields, which use R.id names.
        TextView submitButton = (TextView) findViewById(2131296323);
        submitButton.setOnClickListener(new PasswordSubmitListener(this, activity, oldPasswordEdit, newPasswordEdit));
        activity.setTitleBar(getResources().getString(2131165330), null);
    }
}
