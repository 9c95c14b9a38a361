/*
 * Supplies square MyGridImageView cells for a CListGridView's photo items. It reads the photo list
 * from the view at construction; on later pages, GridViewUpdater replaces the items field and
 * calls notifyDataSetChanged. Each cell loads its picture sized to the grid item width and gets a
 * PhotoItemClickListener for its photo.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.component.MyGridImageView;
import cn.ralrotra.client2123653.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
    private CListGridView gridView;
    /**
     * GridViewUpdater assigns this field directly when appending later pages, so it must stay
     * reachable from the package.
     */
    ArrayList items;
    BaseActivity activity;

    GridImageAdapter(CListGridView listView, BaseActivity c) {
        gridView = listView;
        items = CListGridView.getPhotoItems(listView);
        activity = c;
    }

    @Override
    public final int getCount() {
        // 照片数
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // 项目信息
        return items.get(position);
    }

    @Override
    public final long getItemId(int i){
    	return i;
    }
    
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // 构建单元视图
        PhotoItem photo = (PhotoItem) items.get(position);
    	MyGridImageView view;
        if (convertView == null) {
        	// A null photo with no recycled view yields no cell.
        	if (photo == null) {
        		return null;
        	}
            // if it's not recycled, initialize some attributes
        	view = new MyGridImageView(activity, true);
            // The grid item width is used for both sides, giving square cells, and the same value
            // sizes the requested image.
            view.setLayoutParams(new AbsListView.LayoutParams(
                    CListGridView.getGridItemWidth(gridView), CListGridView.getGridItemWidth(gridView)));
            view.setAdjustViewBounds(false);
        } else {
        	view = (MyGridImageView) convertView;
        }
        activity.imageLoader.displayImage(activity,
                AppUtils.getImageUrl(activity, photo.imageUrl,
                        CListGridView.getGridItemWidth(gridView), CListGridView.getGridItemWidth(gridView)),
                view, activity.defaultImage, 0, 0, null, 0);
        view.setClickable(true);
        // Rebinding the listener on every call keeps a recycled cell tied to the photo it now
        // shows.
        view.setOnClickListener(new PhotoItemClickListener(this, photo));
        return view;
    }
  }
