/*
 * Holds a menu row's title and icon views; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of MenuAdapter.
 */
final class MenuViewHolder {
    TextView title;
    ImageView icon;

    MenuViewHolder(MenuAdapter adapter) {
    }
}
