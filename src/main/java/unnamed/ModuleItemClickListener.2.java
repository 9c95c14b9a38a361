package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.ModulePageView;

/**
 * Click handler for a result dialog whose entries are the result's actions, optionally followed by
 * one retry entry.
 */
public final class ModuleItemClickListener implements DialogInterface.OnClickListener
{
    private CharSequence items[];
    private Context context;
    private PageResult result;
    private ModulePageView view;

    public ModuleItemClickListener(ModulePageView view, PageResult pageresult, Context context, CharSequence items[])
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
            // The index maps straight to an action, so the dialog entries must be in the same
            // order as result.actions.
            ActionLauncher.launch(context, (ActionItem)result.actions.get(i), null);
        }else if(i == result.actions.size() && !result.hideRetry){
            (new Thread(ModulePageView.getRetryRunnable(view))).start();
        }else{
            CharSequence[] items = this.items;
        }
    }
}
