/*
 * Grid adapter for action buttons in the image viewer. It is backed by a list of ActionItem
 * objects, and the item's position serves as its id. getView reuses a cell only when its tag holds
 * a ViewerViewHolder; otherwise it inflates item_webapp and caches the icon and title views. Type
 * 105 becomes a sync button wired to ViewerSyncClickListener, and type 100 becomes a launch button
 * wired to MainLaunchClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.ImageViewerActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

public final class ViewerGridAdapter extends BaseAdapter {
	final ImageViewerActivity activity;
	/**
	 * Used by MainLaunchClickListener to start the main screen.
	 */
	Context context;
	private LayoutInflater inflater;
	private ArrayList items;

	public ViewerGridAdapter(ImageViewerActivity activity,
			Context context, ArrayList list) {
		this.activity = activity;
		this.context = context;
		items = list;
		inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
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
	public final long getItemId(int i) {
		return (long) i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ViewerViewHolder viewerviewholder;
		// A recycled view is reused only if it carries this holder; any other tag causes a fresh
		// inflate.
		if (view != null && view.getTag() != null && (view.getTag() instanceof ViewerViewHolder)) {
			viewerviewholder = (ViewerViewHolder) view.getTag();
		} else {
			viewerviewholder = new ViewerViewHolder(this);
			view = inflater.inflate(R.layout.item_webapp, null);
			viewerviewholder.icon = (ImageView) view.findViewById(R.id.imv_action);
			viewerviewholder.title = (TextView) view.findViewById(R.id.ivi_title);
			view.setTag(viewerviewholder);
		}
		ActionItem actionitem = (ActionItem) items.get(i);
		// Only types 105 and 100 set an icon, a title and a click listener; other types return the
		// cell without setting them.
		switch (actionitem.type) {
		default:
			break;

		case 105:
			viewerviewholder.icon.setBackgroundDrawable(activity.getResources()
					.getDrawable(2130837585));
			viewerviewholder.title.setText(activity.getResources().getString(
					R.string.act_sync));
			view.setOnClickListener(new ViewerSyncClickListener(this));
			break;
			
		case 100:
			viewerviewholder.icon.setBackgroundDrawable(activity.getResources()
					.getDrawable(2130837577));
			viewerviewholder.title.setText(activity.getResources().getString(
					R.string.act_launch));
			view.setOnClickListener(new MainLaunchClickListener(this));
			break;
		}

		return view;
	}
}
