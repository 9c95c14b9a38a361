/*
 * Builds the account management screen. It inflates the shared menu layout, stores the list in the
 * activity's listView field and fills it with four labels. Taps go to
 * ManageAccountItemClickListener, then the activity's title bar is set.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.ManageAccountActivity;
import cn.ralrotra.client2123653.R;

public final class ManageAccountView extends RelativeLayout {
	
	final ManageAccountActivity activity;

	public ManageAccountView(ManageAccountActivity activity, Context context) {
		super(context);
		
		this.activity = activity;
		inflate(context, R.layout.page_menu, this);

		activity.listView = (ListView) findViewById(R.id.menulist);
		activity.listView.setDividerHeight(1);
		// Label order is change username, change password, logout, personal info, which gives the
		// positions 0 to 3 that the item listener switches on.
		activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1,
				new String[]{activity.getString(R.string.changeusername_hint),
						activity.getString(R.string.changepassword_hint),
						activity.getString(R.string.profile_logout),
						activity.getString(R.string.personalinfo_hint)}));
		
		activity.listView.setOnItemClickListener(new
				ManageAccountItemClickListener(this, activity));
		
		activity.setTitleBar(getResources().getString(R.string.manageuser_hint),  null);
	}
}
