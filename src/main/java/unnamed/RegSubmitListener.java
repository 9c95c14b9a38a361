/*
 * On submit, reads and trims the four fields and returns without a message when the username or
 * password is empty. Otherwise it starts a RegRequestTask on a new thread. Each valid click starts
 * another thread, and a request in progress does not block a new one.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2123653.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
	
	final RegFormView form;

	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText phoneEdit;
	private EditText emailEdit;

	RegSubmitListener(RegFormView form, RegActivity activity,
			EditText usernameEdit, EditText passwordEdit, EditText phoneEdit,
			EditText emailEdit) {
		this.form = form;
		this.usernameEdit = usernameEdit;
		this.passwordEdit = passwordEdit;
		this.phoneEdit = phoneEdit;
		this.emailEdit = emailEdit;
	}

	public final void onClick(View v) {
		String username = this.usernameEdit.getText().toString().trim();
		String password = this.passwordEdit.getText().toString().trim();
		String phone = this.phoneEdit.getText().toString().trim();
		String email = this.emailEdit.getText().toString().trim();

		if (username == null || password == null || username.equals("") || password.equals("")) {
			return;
		}

		// Phone and email may be empty here; RegRequestTask leaves them out of the URL in that
		// case.
		new Thread(new RegRequestTask(this, username, password, phone, email)).start();
	}
}
