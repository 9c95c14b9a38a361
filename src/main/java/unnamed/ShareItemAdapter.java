/*
 * List adapter over a given list of ShareItem that shows each item's icon and label. A new row is
 * inflated only when no view is passed in for reuse. Each new row gets a ShareItemHolder as its
 * tag, so later calls reuse the views already found instead of searching the layout again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.ShareActivity;

import java.util.List;

public final class ShareItemAdapter extends BaseAdapter {

	private List items;

	private ShareActivity activity;
	private Context context;
	private LayoutInflater inflater;

	public ShareItemAdapter(ShareActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;

		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View v, ViewGroup vg) {
		ShareItemHolder itemHolder;
		View layout;
		if (v == null) {
			itemHolder = new ShareItemHolder(this.activity);

			layout = this.inflater.inflate(R.layout.sharetype_item, null);
			itemHolder.icon = ((ImageView) layout.findViewById(2131296569));
			itemHolder.label = ((TextView) layout.findViewById(R.id.sharetypelabel));

			layout.setTag(itemHolder);
		} else {
			// The cast assumes any view passed in for reuse was made by this adapter and so
			// carries a ShareItemHolder tag.
			itemHolder = (ShareItemHolder) v.getTag();
			layout = v;
		}

		// iconRes is an Integer that is unboxed for setImageResource, so a null iconRes throws a
		// NullPointerException.
		itemHolder.icon.setImageResource(((ShareItem) this.items.get(position)).iconRes);
		itemHolder.label.setText(((ShareItem) this.items.get(position)).label);

		return layout;
	}
}
