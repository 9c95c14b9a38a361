package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * The comment-count label of the weibo detail page: switches the list to page state 2, the
 * comments.
 */
final class CommentsTabClickListener implements android.view.View.OnClickListener
{
    final WeiboDetailBinder binder;

    CommentsTabClickListener(WeiboDetailBinder binder)
    {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view)
    {
        // Ignored when the page state is already 2. Otherwise the switch runs 500 ms later with
        // the progress dialog showing.
        if(WeiboDetailPageView.getLoadState(binder.view) != 2){
            WeiboDetailPageView.getProgressDialog(binder.view).show();
            WeiboDetailPageView.getHandler(binder.view).postDelayed(new PageSwitchRunnable(this), 500L);
        }
    }
}
