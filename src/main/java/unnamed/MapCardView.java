/*
 * Inflates the map card layout and hands each view the screen needs to the activity through static
 * setters: map image, title, address, hours, phone and dial button. It then calls loadCard. The
 * setters run before loadCard so that code it starts can read the views back through the matching
 * getters, as MapCardLoader does.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.MapCardActivity;
import cn.ralrotra.client2123653.R;

public final class MapCardView extends LinearLayout {

	public MapCardView(MapCardActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.page_map, this);
		
		MapCardActivity.setMapImage(activity,		(ImageView) 	this.findViewById(R.id.mapimage));
		MapCardActivity.setTitleView(activity, 		(TextView) 		this.findViewById(R.id.title));
		MapCardActivity.setAddressView(activity, 	(TextView) 		this.findViewById(R.id.address));
		MapCardActivity.setHoursView(activity, 		(TextView) 		this.findViewById(R.id.hours));
		MapCardActivity.setPhoneView(activity, 		(TextView) 		this.findViewById(R.id.phone));
		MapCardActivity.setDialButton(activity,		(RelativeLayout)this.findViewById(R.id.dialbtn));
		
		MapCardActivity.loadCard(activity);
	}
}
