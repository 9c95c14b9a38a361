/*
 * Negative button of the load-error dialog. Pressing it finishes the activity of the page view,
 * reached through the dialog task and then its load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

final class WeiboDetailErrorCancelListener implements DialogInterface.OnClickListener {
    WeiboDetailErrorCancelListener(WeiboDetailErrorDialogTask task)   {
        this.dialog = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WeiboDetailPageView.getActivity(dialog.task.view).finish();
    }

    private WeiboDetailErrorDialogTask dialog;
}
