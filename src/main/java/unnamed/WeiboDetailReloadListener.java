/*
 * DataCallback that starts a new load of the page view through startLoad, passing the view's own
 * activity.
 */
package unnamed;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

public final class WeiboDetailReloadListener implements DataCallback {
    @Override
    public final void onData() {
        WeiboDetailPageView.startLoad(view, WeiboDetailPageView.getActivity(view));
    }

    public WeiboDetailReloadListener(WeiboDetailPageView v) {
        this.view = v;
    }

    private WeiboDetailPageView view;
}
