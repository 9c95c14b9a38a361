package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cell holder of the option grids (GridOptionAdapter, GalleryOptionAdapter).
 */
final class OptionViewHolder {
    TextView label;
    ImageView icon;

    OptionViewHolder(BaseAdapter adapter) {
    }
}
