package unnamed;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * Switches the weibo detail list to page state 2 (comments), shows it (built by the binder the
 * first time), highlights its label and closes the progress dialog shown by CommentsTabClickListener.
 */
final class PageSwitchRunnable implements Runnable {

	private CommentsTabClickListener listener;

	PageSwitchRunnable(CommentsTabClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		WeiboDetailPageView view = this.listener.binder.view;
		WeiboDetailPageView.setLoadState(view, (byte) 2);
		// An existing second adapter already holds its rows (and its load-more row); rebinding
		// would add that row again.
		if (WeiboDetailPageView.getSecondAdapter(view) != null)
			WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getSecondAdapter(view));
		else
			this.listener.binder.run();
		WeiboDetailPageView.getCommentTabView(view).setTextColor(view.getResources().getColor(0x7f080023));
		WeiboDetailPageView.getRepostTabView(view).setTextColor(view.getResources().getColor(R.color.weibo_tab_normal));
		WeiboDetailPageView.getProgressDialog(view).dismiss();
	}
}
