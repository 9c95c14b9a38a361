/*
 * Runnable that GridLoadTask posts to the grid view's handler when a load result is unsuccessful.
 * It passes the view's activity and the failed page result to showResult, on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class GridResultPoster implements Runnable {
    private PageResult page;

    private String text;

    final private GridLoadTask owner;

    GridResultPoster(final GridLoadTask k, final PageResult i,
            String s) {
        owner = k;
        page = i;
        text = s;
    }

    @Override
    public final void run() {
        // showResult
        owner.gridView.showResult(CListGridView.getActivity(owner.gridView), page);
        ArrayList<Map<String, Object>> menulist = new ArrayList<Map<String, Object>>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("text", text);
        menulist.add(map);
    }
}
