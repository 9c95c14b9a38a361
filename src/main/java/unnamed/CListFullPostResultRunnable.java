/*
 * Runs through the list view's handler after a failed load. It shows the failure menu for the page
 * result, then replaces the list with a single row that holds the result's message.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class CListFullPostResultRunnable implements Runnable
{
	private CListFullLoadRunnable loader;
	private PageResult item;
	private String text;

	CListFullPostResultRunnable(CListFullLoadRunnable loader, PageResult item, String text)
	{
		this.loader = loader;
		this.item = item;
		this.text = text;
	}

	public final void run()
	{
		loader.listView.showFailureMenu(item);
		ArrayList data = new ArrayList();
		HashMap map = new HashMap();
		map.put("text", text);
		data.add(map);
		// The key array and the view-id array pair up by index, so the "text" entry of the one-row
		// map is bound to the single view id given.
		TextListAdapter textlistadapter = new TextListAdapter(CListFullView.getActivity(loader.listView), data, 2130903083, new String[] {"text" }, new int[] {2131296442});
		CListFullView.getListView(loader.listView).setAdapter(textlistadapter);
	}
}
