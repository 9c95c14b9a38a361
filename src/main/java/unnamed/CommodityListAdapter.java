/*
 * Adapter over the CommodityListItem list of a CListView or CListFullView. Both package
 * constructors fetch that view's list and delegate to one private constructor, which also looks up
 * a LayoutInflater. getView inflates a row and hides every part except icon and title. The icon
 * gets a fixed resource for the loading marker, or the item's image through the activity's image
 * loader. The title is rendered from HTML.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.view.CListFullView;
import cn.ralrotra.client2123653.view.CListView;

import java.util.ArrayList;

/**
 * Commodity rows of CListView and CListFullView: image and title, then the trailing
 * CommodityLoadingMarker while pages remain. items is the same list the view appends to.
 */
public final class CommodityListAdapter extends BaseAdapter
{
	/**
	 * Taken from the owning view at construction; every entry must be a CommodityListItem for the
	 * cast in getView.
	 */
	ArrayList items;
	private BaseActivity activity;
	private LayoutInflater inflater;

	CommodityListAdapter(CListView listView, BaseActivity activity)
	{
		this(CListView.getCommodityItems(listView), activity);
	}

	CommodityListAdapter(CListFullView listView, BaseActivity activity)
	{
		this(CListFullView.getCommodities(listView), activity);
	}

	private CommodityListAdapter(ArrayList items, BaseActivity activity)
	{
		this.items = items;
		this.activity = activity;
		// The inflater is looked up once by its service name and reused for every row.
		inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CommodityListItem item = (CommodityListItem)items.get(position);
		// Always inflated fresh: the scroll listener changes the last row's views in place.
		View view = inflater.inflate(R.layout.browserlistitem, null);
		// The shared row layout has more parts than a commodity needs; these five are hidden so
		// only icon and title remain.
		view.findViewById(R.id.pBar).setVisibility(View.GONE);
		view.findViewById(R.id.image).setVisibility(View.GONE);
		view.findViewById(R.id.extra).setVisibility(View.GONE);
		view.findViewById(R.id.buttonview).setVisibility(View.GONE);
		view.findViewById(R.id.description).setVisibility(View.GONE);
		ImageView icon = (ImageView)view.findViewById(R.id.icon);
		// The marker is tested first because it is itself a CommodityListItem; an item with an
		// empty imageUrl gets no image call, and a null imageUrl would throw here.
		if (item instanceof CommodityLoadingMarker)
			icon.setImageResource(2130837715);
		else if (!item.imageUrl.equals(""))
			activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.imageUrl, 0, 0), icon, activity.defaultImage, 0, 0, null, 0);
		TextView title = (TextView)view.findViewById(R.id.title);
		// Titles may carry HTML markup; fromHtml renders tags such as bold instead of showing them
		// as text.
		title.setText(Html.fromHtml(item.title));
		return view;
	}
}
