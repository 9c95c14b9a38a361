/*
 * ActionCallback that passes the page view's current page data to its activity's updateData each
 * time the action fires.
 */
package unnamed;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

public final class WeiboDetailRefreshListener implements ActionCallback {
    @Override
    public final void onAction() {
        WeiboDetailPageView.getActivity(view).updateData(WeiboDetailPageView.getPageData(view));
    }

    public WeiboDetailRefreshListener(WeiboDetailPageView wv) {
        this.view = wv;
    }

    private WeiboDetailPageView view;
}
