/*
 * Negative-button handler for the grid load error dialog. Pressing it finishes the activity behind
 * the grid view, which it reaches through the dialog's owning load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.CListGridView;

final class GridErrorCancelListener implements DialogInterface.OnClickListener {
    private GridErrorDialog dialog;

    GridErrorCancelListener(final GridErrorDialog m) {
        dialog = m;
    }

    @Override
    public final void onClick(final DialogInterface d, final int which) {
        // finish on cancel
        CListGridView.getActivity(dialog.owner.gridView).finish();
    }
}
