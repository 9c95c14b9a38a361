package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * Click handler for a result dialog listing the result's actions, optionally followed by a retry
 * entry that reruns the page load on a new thread.
 */
public final class WeiboItemClickListener implements DialogInterface.OnClickListener
{
    private CharSequence items[];
    private Context context;
    private PageResult result;
    private WeiboDetailPageView view;

    public WeiboItemClickListener(WeiboDetailPageView view, PageResult pageresult, Context context, CharSequence items[])
    {
        this.view = view;
        result = pageresult;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Entries past the actions offer a retry unless it is disabled
        if(i < result.actions.size()){
            // Entry order must match result.actions, because the index is used directly.
            ActionLauncher.launch(context, (ActionItem)result.actions.get(i), null);
        }else if(i == result.actions.size() && !result.noRetry){
            (new Thread(WeiboDetailPageView.getLoadRunnable(view))).start();
        }else{
            CharSequence[] items = this.items;
        }
    }
}
