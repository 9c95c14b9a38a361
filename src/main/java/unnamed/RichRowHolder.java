/*
 * Holds the views of one rich row for CListFullAdapter, including the reply panel.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of CListFullAdapter's rich row.
 */
final class RichRowHolder {
	ImageView avatarView;
	ImageView thumbView;
	TextView text1View;
	TextView text2View;
	TextView text3View;
	TextView commentView;
	TextView viewCountView;
	RelativeLayout replyLayout;
	TextView replyNameView;
	TextView replyTextView;
	ImageView replyImageView;

	/**
	 * Both arguments are ignored, and every field starts as null until the adapter sets it.
	 */
	RichRowHolder(CListFullAdapter adapter, byte unused) {
	}
}
