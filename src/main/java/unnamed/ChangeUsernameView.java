package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.ChangeUsernameActivity;
import cn.ralrotra.client2123653.R;

/**
 * Builds the change-username form: it inflates the layout, wires the submit view to a
 * UsernameSubmitListener and sets the activity's title bar.
 */
public final class ChangeUsernameView extends RelativeLayout
{
    /**
     * Kept so UsernameSubmitTask can reach the activity for the URL, the handler, preferences and
     * finish.
     */
    final ChangeUsernameActivity activity;

    public ChangeUsernameView(ChangeUsernameActivity activity, Context context){
        super(context);
        this.activity = activity;
        inflate(context, 2130903052, this);

        EditText usernameEdit = (EditText) findViewById(R.id.username_edittext);
        EditText passwordEdit = (EditText) findViewById(R.id.password_edittext);
        TextView submitButton = (TextView) findViewById(R.id.address_edittext);
        // The password field is passed before the username field, matching the parameter order of
        // UsernameSubmitListener.
        submitButton.setOnClickListener(new UsernameSubmitListener(this, activity, passwordEdit, usernameEdit));
        activity.setTitleBar(getResources().getString(2131165329), null);
    }
}
