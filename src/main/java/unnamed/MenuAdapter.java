/*
 * Adapter for the options menu list. Each OptionItem becomes a row with its text, an icon looked
 * up by row position and a click listener chosen by the item's value. Rows are recycled through a
 * MenuViewHolder kept as the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.OptionListActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
	final OptionListActivity activity;
	private LayoutInflater inflater;
	ArrayList items = new ArrayList();

	public MenuAdapter(final OptionListActivity activity, final Context context, final ArrayList items) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(final int key) {
		return items.get(key);
	}

	/**
	 * The row id is the item's value, not its position; it matches the values that the switch in
	 * getView tests.
	 */
	public final long getItemId(final int key) {
		final OptionItem item = (OptionItem) items.get(key);
		return item.value;
	}

	public final View getView(final int key, final View convertView, final ViewGroup view) {
		View localview = null;
		final OptionItem item = (OptionItem) items.get(key);
		// A null entry returns the recycled view unchanged, which is null when there is nothing to
		// recycle.
		if (item == null) {
			return convertView;
		}

		localview = convertView;
		MenuViewHolder holder = null;
		// A recycled view without a holder tag is not reused; a fresh row is inflated instead.
		if (convertView == null || convertView.getTag() == null) {
			holder = new MenuViewHolder(this);
			localview = inflater.inflate(R.layout.list_menu_item, null);
			holder.title = (TextView) localview.findViewById(R.id.title);
			holder.icon = (ImageView) localview.findViewById(R.id.image);
			localview.setTag(holder);
		}
		else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		holder.title.setText(item.text);
		// Icon names follow the position, not the value: row 2 loads the drawable named icon_menu2
		// whatever its value.
		holder.icon.setImageResource(DisplayUtils.getDrawableId(activity, "icon_menu" + key));

		// each menu value gets its own click action
		switch (item.value) {
		case 1:
			localview.setOnClickListener(new OpenHomeListener(this));
			break;
		case 2:
			localview.setOnClickListener(new OpenSettingsListener(this));
			break;
		case 3:
			localview.setOnClickListener(new UpdateMenuListener(this));
			break;
		case 4:
			localview.setOnClickListener(new OpenLoginListener(this));
			break;
		case 5:
			localview.setOnClickListener(new OpenHelpListener(this));
			break;
		case 6:
			localview.setOnClickListener(new OpenAboutListener(this));
			break;
		default:
			break;
		}
		// Every row gets a touch listener that knows its position, in addition to any click
		// listener.
		localview.setOnTouchListener(new MenuTouchListener(this, key));
		activity.listView.setBackgroundResource(R.drawable.touch_feedback2);
		return localview;
	}
}
