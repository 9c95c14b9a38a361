package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Icon and title of one image-viewer action cell.
 */
final class ViewerViewHolder {

	ImageView icon;
	TextView title;

	ViewerViewHolder(ViewerGridAdapter adapter) {
	}
}
