/*
 * Caches a share row's icon and label views; ShareItemAdapter fills the fields and keeps the
 * holder as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.ShareActivity;

public final class ShareItemHolder {

	ImageView icon;
	TextView label;

	ShareItemHolder(ShareActivity activity) {
	}
}
