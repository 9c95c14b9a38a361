/*
 * Builds the registration form: it inflates the collect-data layout and finds the username,
 * password, phone and email fields. It wires the submit button to a RegSubmitListener holding
 * those fields, then sets the title bar. The activity is kept in a field so RegRequestTask can
 * reach it through the listener's form.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.RegActivity;

public final class RegFormView extends RelativeLayout {
	
	final RegActivity activity;

	public RegFormView(RegActivity activity, Context context) {
		super(context);
		this.activity = activity;
		
		inflate(context, R.layout.page_collect_data, this);

		EditText usernameEdit = (EditText) this.findViewById(R.id.txtUserName);
		EditText passwordEdit = (EditText) this.findViewById(R.id.txtPassword);
		EditText phoneEdit = (EditText) this.findViewById(R.id.txtPhone);
		EditText emailEdit = (EditText) this.findViewById(R.id.txtEmail);

		TextView submitButton = (TextView) this.findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new RegSubmitListener(this, activity,
				usernameEdit, passwordEdit, phoneEdit, emailEdit));
		
		activity.setTitleBar(getResources().getString(R.string.collect_title), null);
	}
}
