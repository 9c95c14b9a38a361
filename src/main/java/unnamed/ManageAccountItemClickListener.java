/*
 * Maps taps on the account menu to screens and starts the chosen one from the owning view's
 * activity with the "isExtends" extra set to true. Position 0 opens the change-username screen, 1
 * the change-password screen, 2 login and 3 user info. These positions must stay in step with the
 * label order built in ManageAccountView.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2123653.ChangePasswordActivity;
import cn.ralrotra.client2123653.ChangeUsernameActivity;
import cn.ralrotra.client2123653.LoginActivity;
import cn.ralrotra.client2123653.ManageAccountActivity;
import cn.ralrotra.client2123653.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	
	private ManageAccountView manageView;

	ManageAccountItemClickListener(ManageAccountView manageView, ManageAccountActivity activity) {
		this.manageView = manageView;
	}

	public final void onItemClick(AdapterView adapter, View view, int which, long id) {
		Intent intent = new Intent();
		switch (which) {
			// Position 3 is the fourth label in the menu, the personal info entry.
			case 3: {
				intent.setClass(this.manageView.activity, UserInfoActivity.class);
				break;
			}
			
			case 1: {
				intent.setClass(this.manageView.activity, ChangePasswordActivity.class);
				break;
			}
			
			case 0: {
				intent.setClass(this.manageView.activity, ChangeUsernameActivity.class);
				break;
			}
			
			// Position 2 is the entry labelled as logout, and it opens LoginActivity.
			case 2: {
				intent.setClass(this.manageView.activity, LoginActivity.class);
				break;
			}
		}

		intent.putExtra("isExtends", true);
		this.manageView.activity.startActivity(intent);
	}
}
