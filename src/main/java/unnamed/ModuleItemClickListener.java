package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2123653.component.ModulePageLayout;
import cn.ralrotra.client2123653.view.ModulePageView;

import java.util.ArrayList;

/**
 * Launches the clicked item's default action, or its first action when none is flagged.
 * As a dialog click handler, its entries are a result's actions, optionally followed by one retry entry.
 */
public final class ModuleItemClickListener implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
	private ModulePageLayout layout;
	private ArrayList items;
    private CharSequence dialogItems[];
    private Context context;
    private PageResult result;
    private ModulePageView view;


	public ModuleItemClickListener(final ModulePageLayout layout, final ArrayList items) {
		this.layout = layout;
		this.items = items;
	}

	public final void onItemClick(final AdapterView adapterview, final View view, final int position, final long id) {
		// The position indexes the items list directly, so this list must be in the adapter's
		// order.
		if (((ListItem) items.get(position)).actions != null && ((ListItem) items.get(position)).actions.size() > 0) {
			final ListItem item = ((ListItem) items.get(position));
			// prefer the action flagged as default, else the first one
			ActionItem actionItem = (ActionItem) item.actions.get(0);
			for (int i = 0; i < item.actions.size(); i++) {
				if (((ActionItem) item.actions.get(i)).isDefault == true) {
					actionItem = (ActionItem) item.actions.get(i);
					break;
				}
			}

			// More than one action sends the item along in an InnerItem. One action launches
			// alone, and none does nothing.
			if (item.actions.size() > 1) {
				final InnerItem listInfo = new InnerItem(true, null, item);

				ActionLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, listInfo);
			}
			else {
				if (item.actions.size() == 1 && actionItem != null) {
					ActionLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
				}
			}

			return;
		}
	}

    public ModuleItemClickListener(ModulePageView view, PageResult pageresult, Context context, CharSequence items[])
    {
        this.view = view;
        result = pageresult;
        this.context = context;
        this.dialogItems = items;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Entries past the actions offer a retry unless it is disabled
        if(i < result.actions.size()){
            // The index maps straight to an action, so the dialog entries must be in the same
            // order as result.actions.
            ActionLauncher.launch(context, (ActionItem)result.actions.get(i), null);
        }else if(i == result.actions.size() && !result.noRetry){
            (new Thread(ModulePageView.getRetryRunnable(view))).start();
        }else{
            CharSequence[] items = this.dialogItems;
        }
    }
}
