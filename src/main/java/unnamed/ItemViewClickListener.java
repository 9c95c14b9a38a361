package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.component.ModulePageLayout;

/**
 * A row of ItemAdapter: launches the item's default action (else its first). With several actions
 * the item goes along as InnerItem.
 */
final class ItemViewClickListener implements View.OnClickListener {
	private ItemAdapter adapter;
	private ListItem item;

	ItemViewClickListener(ItemAdapter adapter, ListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (item.actions == null || item.actions.size() == 0)
			return;
		ActionItem action = (ActionItem) item.actions.get(0);
		for (int i = 0; i < item.actions.size(); i++) {
			if (((ActionItem) item.actions.get(i)).isDefault) {
				action = (ActionItem) item.actions.get(i);
				break;
			}
		}
		ActionLauncher.launch(ModulePageLayout.getActivity(adapter.layout), action,
				item.actions.size() > 1 ? new InnerItem(true, null, item) : null);
	}
}
