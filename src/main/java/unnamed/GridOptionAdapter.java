/*
 * Lists ActionItem entries as rows with a label and an icon for a CListGridView's action list. The
 * list comes from the caller, and the inflater comes from the grid view's activity. A row's label
 * colour depends on whether its position matches the grid view's selected index, and its icon
 * depends on the action type. A tap on the label goes to a GridOptionClickListener, which stores
 * the action and closes the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.view.CListGridView;

import java.util.ArrayList;

public final class GridOptionAdapter extends BaseAdapter {
    private ArrayList items;
    private LayoutInflater inflater;
    final CListGridView gridView;

    public GridOptionAdapter(CListGridView listView, ArrayList b) {
        gridView = listView;
        this.items = b;
        // The inflater is fetched once here, so the grid view's activity must exist when the
        // adapter is constructed.
        inflater = (LayoutInflater) CListGridView.getActivity(listView)
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public final long getItemId(int i){
    	return i;
    }
    
    @Override
    public final View getView(int position, View convertView,
            ViewGroup parent) {
        ActionItem action = (ActionItem) items.get(position);
    	View view;  
        // A null entry returns the offered view unchanged, which may itself be null.
        if (action == null) {
            return convertView;
        }
        OptionViewHolder holder = null;
        // A recycled view without a holder tag is inflated afresh, because the recycle branch
        // relies on reading the holder from the tag.
        if (convertView == null || convertView.getTag() == null) {
            // create a new view
            holder = new OptionViewHolder(this);
            // With a null root, the inflated row is not attached to a parent here.
            view = inflater.inflate(2130903072, null);
            holder.label = (TextView) view
                    .findViewById(2131296318);
            holder.icon = (ImageView) view
                    .findViewById(2131296434);
            view.setTag(holder);
        } else {
        	// recycle an existing view
            holder = (OptionViewHolder) convertView.getTag();
            view = convertView;
        } // select color according to selection
        // Exactly one position, the selected index, gets the first colour. All others get the
        // second, which also clears the highlight on a recycled row.
        if (CListGridView.getSelectedIndex(gridView) == position) {
            holder.label
            .setTextColor(gridView.getResources().getColor(
                            2131230761));
        } else {
        	holder.label.setTextColor(gridView.getResources().getColor(
                    2131230760));
        }
        // select icon
        if (action.type == 10) {
            // Only types 10 and 11 set an icon. Other types keep whatever image the row already
            // shows, which may come from a recycled row.
            holder.icon.setImageResource(2130837514);
        } else if (action.type == 11) {
            holder.icon.setImageResource(2130837513);
        }

        holder.label.setText(action.title);
        // Only the label is clickable here, not the whole row.
        holder.label.setOnClickListener(new GridOptionClickListener(
                this, action));
        return view;
    }
  }
