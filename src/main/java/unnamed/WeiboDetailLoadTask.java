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
            AppUtils.debug("ZhuiDebug", "StartLoadingHtml");
            try
            {
                WeiboDetailPageView.setPageData(view, AppUtils.loadPage(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getRequest(view).zid, WeiboDetailPageView.getRequest(view).actionId, "", WeiboDetailPageView.getRequest(view).param, 1, 0, "", "", 200, WeiboDetailPageView.getRequest(view), true));
                AppUtils.debug("ZhuiDebug", "EndLoadingHtml");
                // On failure, the result is handed to the UI thread so it can show an action menu.
                if (!WeiboDetailPageView.getPageData(view).result.success)
                {
                    PageResult res = WeiboDetailPageView.getPageData(view).result;
                    // Cleared here too, so the menu's retry can pass the guard above.
                    WeiboDetailPageView.setLoading(view, false);
                    WeiboDetailPageView.getProgressDialog(view).dismiss();
                    WeiboDetailPageView.getHandler(view).post(new WeiboDetailResultPoster(this, res));
                }
                else
                {
                    // On success, the content is posted as rich text before the flag is cleared
                    // and the progress dialog is dismissed. Both lists start again from page 1:
                    // their next pages are 2 and their old adapters are dropped, so each is
                    // rebuilt from the reloaded data when it shows.
                    WeiboDetailPageView.setFirstListPage(view, 2);
                    WeiboDetailPageView.setSecondListPage(view, 2);
                    WeiboDetailPageView.setFirstAdapter(view, null);
                    WeiboDetailPageView.setSecondAdapter(view, null);
                    WeiboDetailPageView.postRichText(view, WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getPageData(view).content.detail);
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
