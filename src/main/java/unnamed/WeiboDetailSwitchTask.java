/*
 * Loads one of the detail page's two lists in the background. The view's load state picks the
 * source URL, 1 for the first list and 2 for the second, and the result is stored on the view. A
 * failed result is posted to WeiboResultPoster and the progress dialog is dismissed. Success posts
 * WeiboListUpdater to the handler. Exceptions are printed and only dismiss the dialog.
 */
package unnamed;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

public final class WeiboDetailSwitchTask implements Runnable {
    final WeiboDetailPageView view;
    public WeiboDetailSwitchTask(WeiboDetailPageView wv)
    {
        this.view = wv;
    }

    @Override
    public final void run() {
        try
        {
            // With any other state nothing is loaded, and the check below reads whatever result
            // was stored before.
            switch (WeiboDetailPageView.getLoadState(view))
            {
                case 1:
                    WeiboDetailPageView.setSwitchResult(view, AppUtils.loadData(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getUrl(view), WeiboDetailPageView.getFirstSourceUrl(view), false));
                    break;
                case 2:
                    WeiboDetailPageView.setSwitchResult(view, AppUtils.loadData(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getUrl(view), WeiboDetailPageView.getSecondSourceUrl(view), false));
                    break;
            }
            if (!WeiboDetailPageView.getSwitchResult(view).result.success)
            {
                PageResult res = WeiboDetailPageView.getSwitchResult(view).result;
                WeiboDetailPageView.getHandler(view).post(new WeiboResultPoster(this, res));
                WeiboDetailPageView.getProgressDialog(view).dismiss();
            }
            else
            {
                WeiboDetailPageView.getHandler(view).post(new WeiboListUpdater(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WeiboDetailPageView.getProgressDialog(view).dismiss();
        }
    }
}
