/*
 * Feeds a list with one row per PersonDetailItem. getView reuses a row only when its tag is a
 * PersonViewHolder; otherwise it inflates the layout and caches the child views in a new holder.
 * Each field shows only when its string is non-empty. A row shows either a source image or a tag
 * block, and prefers the image. Images load through the activity's imageLoader at sizes converted
 * from dp. The image and the tag image each get a click listener that opens
 * ImageViewDialogActivity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.view.PersonDetailPageView;

import java.util.ArrayList;

public final class PersonDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Refers to the caller's list, not a copy. getCount and getView read it on each call, so
     * position must stay within its current size.
     */
    private ArrayList<PersonDetailItem> items;

    /**
     * Package-visible so the image click listeners can start activities from it.
     */
    BaseActivity activity;
    public PersonDetailAdapter(PersonDetailPageView view, BaseActivity ac,
            ArrayList<PersonDetailItem> initItems)
    {
        items = initItems;
        activity = ac;
        // The inflater comes from the activity, so inflated rows use its context.
        inflater = (LayoutInflater) ac.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are positions, so an id does not stay tied to an item when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        PersonDetailItem item = items.get(position);
        // A null item leaves the row as given and returns convertView unchanged.
        if (item != null)
        {
            resultView = convertView;
            PersonViewHolder holder;
            // A recycled row is reused only when its tag is a PersonViewHolder. A missing or
            // different tag means a fresh inflate.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof PersonViewHolder))
            {
                holder = new PersonViewHolder(this, (byte) 0);
                resultView = inflater.inflate(2130903064, null);
                // Child views are looked up once here and kept in the holder, so reused rows skip
                // findViewById.
                holder.avatar = (ImageView)resultView.findViewById(2131296331);
                holder.title = (TextView)resultView.findViewById(2131296332);
                holder.subtitle = (TextView)resultView.findViewById(2131296378);
                holder.image = (ImageView)resultView.findViewById(2131296380);
                holder.tagLayout = (RelativeLayout)resultView.findViewById(2131296381);
                holder.tagName = (TextView)resultView.findViewById(2131296382);
                holder.tagDesc = (TextView)resultView.findViewById(2131296383);
                holder.tagImage = (ImageView)resultView.findViewById(2131296384);
                holder.content = (TextView)resultView.findViewById(2131296387);
                holder.repostCountView = (TextView)resultView.findViewById(2131296385);
                holder.commentCountView = (TextView)resultView.findViewById(2131296386);
                // This tag is what the reuse check reads on later calls.
                resultView.setTag(holder);
            }
            else
                holder = (PersonViewHolder)resultView.getTag();
            // Each field is explicitly hidden when empty, because a recycled row may still carry
            // the previous item's visibility.
            if (!item.avatarUrl.equals(""))
            {
                holder.avatar.setVisibility(View.VISIBLE);
                // Avatars are requested as 32 dp squares, converted to pixels for this display.
                int sz = DisplayUtils.dipToPx(activity, 32.0F);
                activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.avatarUrl, sz, sz), holder.avatar, activity.defaultImage, 0, 0, null, 0);
            }
            else
                holder.avatar.setVisibility(View.GONE);
            if (!item.name.equals(""))
            {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.name);
            }
            else
                holder.title.setVisibility(View.GONE);
            if (!item.text.equals(""))
            {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(item.text);
            }
            else
                holder.subtitle.setVisibility(View.GONE);
            // There are three cases, in order. A sourceId shows the 150 dp image and hides the tag
            // block. Otherwise, no tagInfo hides both. Otherwise, the tag block shows and the
            // image is hidden. An item with both a sourceId and tagInfo therefore shows only the
            // image.
            if (!item.sourceId.equals(""))
            {
                holder.image.setVisibility(View.VISIBLE);
                holder.tagLayout.setVisibility(View.GONE);
                int sz = DisplayUtils.dipToPx(activity, 150.0F);
                activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.sourceId, sz, sz), holder.image, activity.defaultImage, 0, 0, null, 0);
                // A new listener is set on each bind, so a recycled row opens the current item's
                // image.
                holder.image.setOnClickListener(new PersonImageClickListener(this, item));
            }
            else if (item.tagInfo == null)
            {
                holder.tagLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
            }
            else
            {
                holder.tagLayout.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                if (item.tagInfo != null)
                {
                    PersonTagInfo tagInfo = item.tagInfo;
                    if (!tagInfo.name.equals(""))
                    {
                        holder.tagName.setVisibility(View.VISIBLE);
                        holder.tagName.setText(tagInfo.name);
                    }
                    else
                        holder.tagName.setVisibility(View.GONE);
                    if (!tagInfo.description.equals(""))
                    {
                        holder.tagDesc.setVisibility(View.VISIBLE);
                        holder.tagDesc.setText(tagInfo.description);
                    }
                    else
                        holder.tagDesc.setVisibility(View.GONE);
                    if (!tagInfo.sourceId.equals(""))
                    {
                        holder.tagImage.setVisibility(View.VISIBLE);
                        int sz = DisplayUtils.dipToPx(activity, 150.0F);
                        activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, tagInfo.sourceId, sz, sz), holder.tagImage, activity.defaultImage, 0, 0, null, 0);
                        holder.tagImage.setOnClickListener(new PersonTagImageClickListener(this, tagInfo));
                    }
                    else
                        holder.tagImage.setVisibility(View.GONE);
                    // Each count text is a resource string followed by value1 or value2. These two
                    // texts are updated only when the tag block is shown.
                    holder.repostCountView.setText(activity.getString(2131165214)+tagInfo.value1);
                    holder.commentCountView.setText(activity.getString(2131165213)+tagInfo.value2);
                }
            }
            if (!item.content.equals(""))
            {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(item.content);
            }
            else
                holder.content.setVisibility(View.GONE);
            // Listeners and the background are replaced on each bind; the click listener gets the
            // current item.
            resultView.setOnTouchListener(new PersonRowTouchListener(this));
            resultView.setBackgroundColor(resultView.getResources().getColor(2131230752));
            resultView.setClickable(true);
            resultView.setOnClickListener(new PersonRowClickListener(this, item));
        }
        return resultView;
    }
}
