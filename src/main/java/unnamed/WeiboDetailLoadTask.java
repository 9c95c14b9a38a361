package unnamed;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * Loads the detail page off the UI thread. Dialog and menu work is posted through the view's
 * handler.
 */
public final class WeiboDetailLoadTask implements Runnable {
    final WeiboDetailPageView view;

    public WeiboDetailLoadTask(WeiboDetailPageView v)
    {
        this.view = v;
    }

    @Override
    public final void run() {
        // The loading flag stops a second run from starting while one is still in progress.
        if (!WeiboDetailPageView.isLoading(view))
        {
            WeiboDetailPageView.setLoading(view, true);
            AppLogger.logDebug("ZhuiDebug", "StartLoadingHtml");
            try
            {
                WeiboDetailPageView.setPageResult(view, AppLogger.loadPage(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getRequest(view).target, WeiboDetailPageView.getRequest(view).id, "", WeiboDetailPageView.getRequest(view).param, 1, 0, "", "", 200, WeiboDetailPageView.getRequest(view), true));
                AppLogger.logDebug("ZhuiDebug", "EndLoadingHtml");
                // On failure, the result is handed to the UI thread so it can show an action menu.
                if (!WeiboDetailPageView.getPageResult(view).result.success)
                {
                    PageResult res = WeiboDetailPageView.getPageResult(view).result;
                    WeiboDetailPageView.getHandler(view).post(new WeiboDetailResultPoster(this, res));
                }
                else
                {
                    // On success, the content is posted as rich text before the flag is cleared
                    // and the progress dialog is dismissed.
                    WeiboDetailPageView.postRichText(view, WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getPageResult(view).detail.content);
                    WeiboDetailPageView.setLoading(view, false);
                    WeiboDetailPageView.getProgressDialog(view).dismiss();
                }
            }
            catch (Exception e)
            {
                // Any exception clears the flag, dismisses the progress dialog and posts an error
                // dialog that offers a retry.
                e.printStackTrace();
                WeiboDetailPageView.setLoading(view, false);
                WeiboDetailPageView.getProgressDialog(view).dismiss();
                WeiboDetailPageView.getHandler(view).post(new WeiboDetailErrorDialogTask(this, e));
            }
        }
    }
}
