package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * Retry runs the view's load runnable on a new thread and shows the progress dialog again until
 * that runnable dismisses it.
 */
final class WeiboDetailErrorRetryListener implements DialogInterface.OnClickListener {
    WeiboDetailErrorRetryListener(WeiboDetailErrorDialogTask task) {
        this.dialog = task;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        (new Thread(WeiboDetailPageView.getLoadRunnable(dialog.task.view))).start();
        WeiboDetailPageView.getProgressDialog(dialog.task.view).show();
    }

    private WeiboDetailErrorDialogTask dialog;
}
