/*
 * Positive-button handler for the grid load error dialog. It shows the grid view's progress dialog
 * again and reruns the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListGridView;

final class GridErrorRetryListener implements DialogInterface.OnClickListener {
    private GridErrorDialog dialog;

    GridErrorRetryListener(final GridErrorDialog m) {
        dialog = m;
    }

    @Override
    public final void onClick(final DialogInterface d, final int which) {
        // retry on retry
        CListGridView.getProgressDialog(dialog.owner.gridView).show();
        new Thread(CListGridView.getLoadTask(dialog.owner.gridView)).start();
    }
}
