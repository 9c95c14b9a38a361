package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of ItemAdapter (all fields) and of MenuGroupAdapter (icon and title).
 */
final class ItemViewHolder {
	TextView titleView;
	ImageView iconView;
	TextView infoView;
	TextView summaryView;
	View dividerView;

	ItemViewHolder(ItemAdapter adapter, byte unused) {
	}

	ItemViewHolder(MenuGroupAdapter adapter) {
	}
}
