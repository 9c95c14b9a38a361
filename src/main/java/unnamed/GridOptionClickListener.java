/*
 * Applies a tapped action to the grid view. It stores the action with setSelectedAction, then
 * closes the action list, both on the adapter's grid view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CListGridView;

final class GridOptionClickListener implements View.OnClickListener {
    private ActionItem item;
    private GridOptionAdapter adapter;

    GridOptionClickListener(final GridOptionAdapter u,
            ActionItem s) {
        adapter = u;
        item = s;
    }

    @Override
    public final void onClick(final View v) {
        CListGridView.setSelectedAction(adapter.gridView, item);
        CListGridView.closeActionList(adapter.gridView);
    }
  }
