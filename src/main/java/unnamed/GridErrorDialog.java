/*
 * Runnable that GridLoadTask posts to the view's handler when loading throws, so the alert is
 * shown on the handler's thread. The alert's message is the exception's message; its positive
 * button restarts loading and its negative button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.view.CListGridView;

final class GridErrorDialog implements Runnable {
    private Exception e;

    final GridLoadTask owner;

    GridErrorDialog(final GridLoadTask k, final Exception ex) {
        owner = k;
        e = ex;
    }

    @Override
    public final void run() {
        // Any failure while building or showing the alert is caught, so nothing is shown and run
        // returns normally.
        try {
            new AlertDialog.Builder(
                    CListGridView.getActivity(owner.gridView)).setIcon(
                    2130837615).setTitle(2131165219)
                    .setMessage(e.getMessage()).setPositiveButton(
                            2131165218, new GridErrorRetryListener(this))
                    .setNegativeButton(2131165220,
                            new GridErrorCancelListener(this)).show();
        } catch (Exception e) {
        }
    }
}
