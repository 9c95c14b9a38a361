/*
 * Carries a switch task and a page result. When run, it shows the result in the action menu of
 * that task's detail page view.
 */
package unnamed;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

final class WeiboResultPoster implements Runnable
{
    private PageResult result;
    private WeiboDetailSwitchTask switchTask;

    WeiboResultPoster(WeiboDetailSwitchTask switchTask, PageResult result)
    {
        this.switchTask = switchTask;
        this.result = result;
    }

    @Override
    public final void run()
    {
        switchTask.view.showActionMenu(WeiboDetailPageView.getActivity(switchTask.view), result);
    }
}
