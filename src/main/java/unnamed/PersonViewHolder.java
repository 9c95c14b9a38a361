/*
 * Plain holder for a person detail row's views; PersonDetailAdapter sets and reads the fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of PersonDetailAdapter.
 */
final class PersonViewHolder
{
    ImageView avatar;
    TextView title;
    TextView subtitle;
    ImageView image;
    RelativeLayout tagLayout;
    TextView tagName;
    TextView tagDesc;
    ImageView tagImage;
    TextView repostCountView;
    TextView commentCountView;
    TextView content;

    /**
     * Both arguments are ignored, and every field starts as null.
     */
    PersonViewHolder(PersonDetailAdapter adapter, byte unused)
    {
    }
}
