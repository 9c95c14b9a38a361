/*
 * Posted to the page's handler after a failed load. It shows a dialog with the exception message,
 * a retry button handled by WeiboDetailErrorRetryListener and a cancel button that finishes the
 * activity. Any exception while building or showing the dialog is printed and dropped.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

final class WeiboDetailErrorDialogTask implements Runnable {
    final WeiboDetailLoadTask task;
    WeiboDetailErrorDialogTask(WeiboDetailLoadTask task, Exception e) {
        this.task = task;
        this.error = e;
    }

    @Override
    public final void run() {
        try
        {
            new AlertDialog.Builder(WeiboDetailPageView.getActivity(task.view)).setIcon(2130837615).setTitle(2131165219).setMessage(error.getMessage()).setPositiveButton(2131165218, new WeiboDetailErrorRetryListener(this)).setNegativeButton(2131165220, new WeiboDetailErrorCancelListener(this)).show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private Exception error;
}
