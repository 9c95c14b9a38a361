package unnamed;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * Switches the weibo detail list to page state 2 (comments), rebuilds it and closes the progress
 * dialog shown by RefreshClickListener.
 */
final class PageSwitchRunnable implements Runnable {

	private RefreshClickListener listener;

	PageSwitchRunnable(RefreshClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		WeiboDetailPageView view = this.listener.binder.view;
		WeiboDetailPageView.setLoadState(view, (byte) 2);
		this.listener.binder.run();
		WeiboDetailPageView.getProgressDialog(view).dismiss();
	}
}
