/*
 * Runs on the UI handler after a list load fails. It lets the view handle the failure, then
 * replaces the list's adapter with a single row showing the failure message.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListPostTask
	implements Runnable
{
	private ListLoader loader;
	private PageResult pageInfo;
	private String title;

	ListPostTask(ListLoader loader, PageResult paramPageResult, String title)
	{
		this.loader = loader;
		pageInfo = paramPageResult;
		this.title = title;
	}

	@Override
	public final void run()
	{
		loader.listView.handleFailure(CListView.getActivity(loader.listView), pageInfo);
		// The single row is a map under the key "text"; the adapter binds that key to one view of
		// the row layout through the matching from and to arrays.
		ArrayList data = new ArrayList();
		HashMap map = new HashMap();
		map.put("text", title);
		data.add(map);
		TextListAdapter adapter = new TextListAdapter(CListView.getActivity(loader.listView), data, 2130903083, new String[] { "text" }, new int[] { 2131296442 });
		CListView.getListView(loader.listView).setAdapter(adapter);
	}
}
