/*
 * Feeds a grid with PhotoItems taken from the CListGridImgTxtView's list. Each cell shows the
 * photo's image, requested at 80dp square converted to pixels, and its HTML-rendered title. A tap
 * launches the photo's default action through CListGridImgTxtClickListener.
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
import cn.ralrotra.client2123653.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * Adapter of the image-and-text grid: one cell per photo with its image and title. A tap runs the
 * photo's default action.
 */
public final class CListGridImgTxtAdapter extends BaseAdapter
{
	final CListGridImgTxtView view;
	private BaseActivity activity;
	private ArrayList items;
	private LayoutInflater inflater;

	public CListGridImgTxtAdapter(CListGridImgTxtView view, BaseActivity activity)
	{
		this.view = view;
		this.activity = activity;
		items = CListGridImgTxtView.getItems(view);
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
		PhotoItem item = (PhotoItem)items.get(position);
		// A recycled cell still holds the previous photo's text and listener, which is why both
		// are set again below.
		View cell = convertView;
		if (cell == null)
			cell = inflater.inflate(R.layout.clist_gridimgtxt_item, null);
		ImageView image = (ImageView)cell.findViewById(R.id.clist_cell_image);
		// The same pixel size goes into both w= and h= of the image URL; getImageUrl leaves either
		// out when it is 0.
		int size = DisplayUtils.dipToPx(activity, 80.0F);
		activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.imageUrl, size, size), image, activity.defaultImage, 0, 0, null, 0);
		((TextView)cell.findViewById(R.id.clist_cell_title)).setText(Html.fromHtml(item.title));
		ActionItem action = item.getDefaultAction();
		// A photo without a default action gets a null listener, so a recycled cell never keeps
		// launching the previous photo's action.
		if (action != null)
			cell.setOnClickListener(new CListGridImgTxtClickListener(this, action));
		else
			cell.setOnClickListener(null);
		return cell;
	}
}
