/*
 * Turns the photo item list taken from CListView into browserlistitem rows. Each getView call
 * inflates a new row, fills it from the PhotoItem at that position and attaches a
 * PhotoItemClickListener. A LoadMoreFooterItem row shows only its title and a fixed icon.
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
import cn.ralrotra.client2123653.view.CListView;

import java.util.ArrayList;

/**
 * Photo rows of CListView (thumbnail, title, description, extra); the trailing LoadMoreFooterItem
 * shows the load-more text. More pages load by scrolling, so that row needs no click.
 */
public final class PhotoListAdapter extends BaseAdapter
{
    /**
     * The activity field is package-visible because PhotoItemClickListener reads it to launch
     * actions.
     */
    ArrayList items;
    BaseActivity activity;
    private LayoutInflater inflater;

    PhotoListAdapter(CListView listView, BaseActivity activity)
    {
        items = CListView.getPhotoItems(listView);
        this.activity = activity;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        PhotoItem item = (PhotoItem)items.get(position);
        // convertView is ignored, so no view is reused and sections hidden in one row never carry
        // over to another.
        View view = inflater.inflate(R.layout.browserlistitem, null);
        // The progress bar, big image and button area are hidden in every row, including the
        // footer.
        view.findViewById(R.id.pBar).setVisibility(View.GONE);
        view.findViewById(R.id.image).setVisibility(View.GONE);
        view.findViewById(R.id.buttonview).setVisibility(View.GONE);
        ImageView icon = (ImageView)view.findViewById(R.id.icon);
        TextView titleView = (TextView)view.findViewById(R.id.title);
        TextView descView = (TextView)view.findViewById(R.id.description);
        TextView extView = (TextView)view.findViewById(R.id.extra);
        // The title is rendered as HTML for both normal and footer rows.
        titleView.setText(Html.fromHtml(item.title));
        // The footer gets a fixed icon, hides both extra texts and returns early, so it never gets
        // a click listener.
        if (item instanceof LoadMoreFooterItem)
        {
            icon.setImageResource(2130837715);
            descView.setVisibility(View.GONE);
            extView.setVisibility(View.GONE);
            return view;
        }
        // An empty thumbUrl skips loading, which leaves the layout's icon as it is.
        if (!item.thumbUrl.equals(""))
            activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.thumbUrl, 0, 0), icon, activity.defaultImage, 0, 0, null, 0);
        // A null or empty description hides its view instead of showing blank text; extra follows
        // the same rule below.
        if ((item.description != null) && (!item.description.equals("")))
            descView.setText(Html.fromHtml(item.description));
        else
            descView.setVisibility(View.GONE);
        if ((item.extra != null) && (!item.extra.equals("")))
            extView.setText(Html.fromHtml(item.extra));
        else
            extView.setVisibility(View.GONE);
        // A tap runs the item's default action, or nothing if the item has no actions.
        view.setOnClickListener(new PhotoItemClickListener(this, item));
        return view;
    }
}
