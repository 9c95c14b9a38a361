package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.ChangePasswordActivity;
import cn.ralrotra.client2123653.R;

public final class ChangePasswordView extends RelativeLayout
{
    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity activity, Context context){
        super(context);
        this.activity = activity;
        inflate(context, 2130903057, this);
        
        EditText qUser = (EditText) findViewById(R.id.pswold_edittext);
        EditText qPsw = (EditText) findViewById(R.id.pswnew_edittext);
        TextView loginButton = (TextView) findViewById(2131296323);
        loginButton.setOnClickListener(new PasswordSubmitListener(this, activity, qUser, qPsw));
        activity.setTitleBar(getResources().getString(2131165330), null);
    }
}
