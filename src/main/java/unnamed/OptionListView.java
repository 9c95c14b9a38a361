/*
 * Inflates the shared menu layout and stores its list, with one-pixel dividers, in the activity's
 * listView field. OptionListActivity.initOptions then fills it, which is why listView is set
 * first.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.OptionListActivity;
import cn.ralrotra.client2123653.R;

public final class OptionListView extends RelativeLayout {
	
	public OptionListView(OptionListActivity activity, Context context) {
		super(context);

		inflate(context, R.layout.page_menu, this);

		activity.listView = (ListView) findViewById(R.id.menulist);
		activity.listView.setDividerHeight(1);

		OptionListActivity.initOptions(activity);
	}
}
