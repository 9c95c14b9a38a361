/*
 * Caches a module row's image and title views; both constructor arguments are ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ModuleViewHolder {
    ImageView image;
    TextView title;

    ModuleViewHolder(ModuleAdapter adapter, byte unused) {
    }
}
