package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListGridView;

/**
 * Handles a dialog whose entries start with the page's action items and may have one extra entry
 * after them.
 */
public final class GridItemClickListener implements DialogInterface.OnClickListener {
    private CharSequence[] items;

    private PageResult info;

    private Context context;
    private CListGridView gridView;

    public GridItemClickListener(CListGridView listView, PageResult i,
            Context ctx, CharSequence[] t) {
        gridView = listView;
        info = i;
        context = ctx;
        items = t;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indexes below the action count launch that action. With 3 actions, entries 0 to 2
        // launch, and entry 3 reloads only when noRetry is false. Any other index does nothing.
        if (which < info.actions.size()) {
            ActionLauncher.launch(context, (ActionItem) info.actions.get(which), null);
        } else if (which == info.actions.size() && !info.noRetry) {
            new Thread(CListGridView.getLoadTask(gridView)).start();
        } else {
            CharSequence[] items = this.items;
        }
    }
}
