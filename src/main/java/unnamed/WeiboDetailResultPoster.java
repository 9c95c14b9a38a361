/*
 * Runs on the page's handler after a load reports failure. It shows the view's action menu for
 * that PageResult, in the view's activity.
 */
package unnamed;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

final class WeiboDetailResultPoster implements Runnable {
    WeiboDetailResultPoster(WeiboDetailLoadTask task, PageResult result) {
        this.result = result;
        this.task = task;
    }

    @Override
    public final void run() {
        task.view.showActionMenu(WeiboDetailPageView.getActivity(task.view), result);
    }

    private PageResult result;
    private WeiboDetailLoadTask task;
}
