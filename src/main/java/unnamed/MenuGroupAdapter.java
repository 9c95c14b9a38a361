/*
 * List adapter over action items in which each row shows an icon and title and launches its item
 * when clicked. The last position is always drawn as a fixed options entry that opens the options
 * screen instead. Rows are reused through a holder kept in the view's tag, so inflation and
 * lookups happen once per row view.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.main;

import java.util.ArrayList;

public final class MenuGroupAdapter extends BaseAdapter {
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	final main owner;

	public MenuGroupAdapter(main owner, Context context, ArrayList items) {
		super();
		this.owner = owner;
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		View view1;
		ItemViewHolder holder;
		// The element is cast even at the last position, so every element must be an ActionItem.
		ActionItem item = (ActionItem) items.get(position);

		// A recycled view is reused only when its tag is this adapter's holder type; otherwise a
		// new row is inflated and given a holder.
		if (view != null && view.getTag() != null && (view.getTag() instanceof ItemViewHolder)) {
			holder = (ItemViewHolder)view.getTag();
			view1 = view;
		} else {
			holder = new ItemViewHolder(this);
			view1 = inflater.inflate(2130903048, null);
			holder.iconView = (ImageView) view1.findViewById(2131296285);
			holder.titleView = (TextView) view1.findViewById(2131296286);
			view1.setTag(holder);
		}
		// the last entry opens the options list
		if (position != items.size() - 1) {
			String url;
			DisplayMetrics metrics = new DisplayMetrics();
			owner.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// pick the icon size that matches the screen density
			if (metrics.density == 0.75) {
				url = item.iconUrl.replace("32x32", "48x48");
			} else if (metrics.density == 1.0) {
				url = item.iconUrl.replace("32x32", "64x64");
			} else if (metrics.density == 1.5) {
				url = item.iconUrl.replace("32x32", "96x96");
			} else if (metrics.density == 2.0) {
				url = item.iconUrl.replace("32x32", "128x128");
			} else {
				url = item.iconUrl.replace("32x32", "64x64");
			}
			owner.imageLoader.displayImage(context, AppUtils.getImageUrl(context, url, 0, 0), holder.iconView, null, 0, 0, null, 0);
			holder.titleView.setText(item.title);
			// A fresh listener is set on every bind, so a reused row launches the item of its
			// current position.
			view1.setOnClickListener(new ActionItemClickListener(this, item));
		} else {
			holder.iconView.setImageResource(2130837579);
			holder.titleView.setText(owner.getResources().getString(2131165237));
			view1.setOnClickListener(new OptionsClickListener(this));
		}

		return view1;
	}
}
