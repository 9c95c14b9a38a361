/*
 * Handles taps on the repost label of the weibo detail view. It shows a progress dialog and, after
 * a short delay, switches the list to load state 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * The repost-count label: switches back to list 1, the mirror of CommentsTabClickListener.
 */
final class RepostClickListener implements View.OnClickListener
{
    /**
     * binder supplies the view and builds the first list when no adapter exists yet.
     */
    final WeiboDetailBinder binder;

    RepostClickListener(WeiboDetailBinder binder)
    {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view)
    {
        // A tap while already in state 1 does nothing, so neither the dialog nor the switch
        // repeats.
        if (WeiboDetailPageView.getLoadState(binder.view) != 1)
        {
            WeiboDetailPageView.getProgressDialog(binder.view).show();
            // The switch runs 500 ms later on the view's handler, and the dialog stays up until
            // SwitchToFirst dismisses it.
            WeiboDetailPageView.getHandler(binder.view).postDelayed(new SwitchToFirst(), 500L);
        }
    }

    private final class SwitchToFirst implements Runnable
    {
        @Override
        public final void run()
        {
            WeiboDetailPageView v = binder.view;
            // The state is set before the adapter is chosen or built.
            WeiboDetailPageView.setLoadState(v, 1);
            // An existing first adapter already holds its rows (and its load-more row); rebinding
            // would add that row again.
            if (WeiboDetailPageView.getFirstAdapter(v) != null)
                WeiboDetailPageView.getListView(v).setAdapter(WeiboDetailPageView.getFirstAdapter(v));
            else
                binder.run();
            // The repost label gets the highlight colour and the comment label the normal one, the
            // reverse of PageSwitchRunnable.
            WeiboDetailPageView.getRepostTabView(v).setTextColor(v.getResources().getColor(0x7f080023));
            WeiboDetailPageView.getCommentTabView(v).setTextColor(v.getResources().getColor(R.color.weibo_tab_normal));
            WeiboDetailPageView.getProgressDialog(v).dismiss();
        }
    }
}
