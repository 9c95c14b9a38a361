/*
 * Supplies one ImageView per commodity item to a Gallery owned by a CListGalleryView. The item
 * list is read from that view once, at construction, so counts and views reflect whatever that
 * list holds when the Gallery asks. Each view is sized by the gallery view's image width and
 * height and loads its picture through the activity's image loader. Each view also gets a
 * GalleryImageClickListener, which carries this adapter and the item back to the gallery view to
 * start a reload.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryImageAdapter extends BaseAdapter {
    private BaseActivity activity;
    ArrayList items;
    /**
     * Read by GalleryImageClickListener to reach the owning gallery view's page index, request,
     * progress dialog and load task.
     */
    final CListGalleryView gridView;

    GalleryImageAdapter(CListGalleryView listView, BaseActivity c) {
        gridView = listView;
        items = CListGalleryView.getCommodityItems(listView);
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
        ImageView view;
        // A new ImageView is built only when no recycled view is offered. A null item at that
        // point yields no view at all.
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            if (items.get(position) == null) {
                return null;
            }
            view = new ImageView(activity);
            // Both sides come from the gallery view, so every new cell matches the size later
            // passed when building the image URL.
            view.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getImageWidth(gridView)
                    , CListGalleryView.getImageHeight(gridView)));
            view.setAdjustViewBounds(false);
            view.setScaleType(ImageView.ScaleType.CENTER);
        } else {
        	// A recycled view keeps the size and scale type it was given when first built; only
        	// its image and listener are replaced below.
        	view = (ImageView) convertView;
        }
        CommodityListItem item = (CommodityListItem) items.get(position);
        // The image URL is built from the same width and height as the cell, and
        // activity.defaultImage is passed along with it.
        activity.imageLoader.displayImage(activity,
                AppUtils.getImageUrl(activity, item.imageUrl,
                        CListGalleryView.getImageWidth(gridView), CListGalleryView.getImageHeight(gridView)),
                view, activity.defaultImage, 0, 0, null, 0);
        view.setClickable(true);
        // A new listener is set on each bind, so a recycled view reports the item it currently
        // shows rather than its earlier one.
        View.OnClickListener mOnClick = new GalleryImageClickListener(this, item);
        view.setOnClickListener(mOnClick);
        return view;
    }
  }
