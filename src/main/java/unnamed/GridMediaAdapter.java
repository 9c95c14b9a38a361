/*
 * Supplies square MyGridImageView cells for a CListGridView's commodity items. The commodity list
 * is read from the view at construction and may later be replaced by GridViewUpdater before
 * notifyDataSetChanged. Each cell loads the item's image sized by the grid item width and gets a
 * GridMediaClickListener, which restarts the grid's load for that item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.component.MyGridImageView;
import cn.ralrotra.client2123653.view.CListGridView;

import java.util.ArrayList;

// 物品列表
public final class GridMediaAdapter extends BaseAdapter {
    private BaseActivity activity;
    ArrayList items;
    /**
     * Read by GridMediaClickListener to reach the grid view's request, page index, progress dialog
     * and load task.
     */
    final CListGridView gridView;

    GridMediaAdapter(CListGridView listView, BaseActivity c) {
        gridView = listView;
        items = CListGridView.getCommodityItems(listView);
        activity = c;
    }

    // 商品数量
    @Override
    public final int getCount() {
        return items.size();
    }

    // 商品信息
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int i){
    	return i;
    }
    
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
    	MyGridImageView view;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            if (items.get(position) == null) {
                return null;
            }
            view = new MyGridImageView(activity, true);
            // The grid item width is used for both sides, so cells are square.
            view.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getGridItemWidth(gridView),
                    CListGridView.getGridItemWidth(gridView)));
            view.setAdjustViewBounds(false);
            view.setScaleType(ImageView.ScaleType.CENTER);
        } else {
        	view = (MyGridImageView) convertView;
        }
        CommodityListItem item = (CommodityListItem) items.get(position);
        // Only the width is passed when building the image URL; the height argument is 0, unlike
        // in the gallery adapter.
        activity.imageLoader.displayImage(activity,
                AppUtils.getImageUrl(activity, item.imageUrl, CListGridView.getGridItemWidth(gridView), 0),
                view, activity.defaultImage, 0, 0, null, 0);
        view.setClickable(true);
        // A new listener per bind ties a recycled cell to its current item.
        View.OnClickListener mOnClick = new GridMediaClickListener(this, item);
        view.setOnClickListener(mOnClick);
        return view;
    }
  }
