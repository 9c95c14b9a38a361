/*
 * Inflates the list module layout into this LinearLayout and exposes its list view through the
 * public list field, which the constructor sets once.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.component.ModulePageLayout;
import cn.ralrotra.client2123653.component.MyListView;

public final class ListModuleLayout extends LinearLayout {

	public MyListView list;


	public ListModuleLayout(final ModulePageLayout look, final Context home) {
		super(home);
		inflate(home, R.layout.module_list_view, this);
		list = (MyListView) findViewById(R.id.module_list);
	}
}
