/*
 * Runnable that fills the map card screen from the activity's current card. It asks the image
 * loader for a map image sized to the activity's width and height, and sets the title, address,
 * hours and phone text. It then attaches the dial handler and sets the title bar to the card
 * title. It reads the views back through the activity's getters, so MapCardView must have
 * registered them first.
 */
package unnamed;

import cn.ralrotra.client2123653.MapCardActivity;

public final class MapCardLoader implements Runnable {

	final MapCardActivity activity;

	public MapCardLoader(MapCardActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// The image URL comes from AppUtils.getImageUrl, built from the card's mapUrl and the
		// activity's width and height. The target ImageView and the activity's defaultImage are
		// passed along with it.
		activity.imageLoader.displayImage(this.activity,
				AppUtils.getImageUrl(
						this.activity,
						MapCardActivity.getCard(this.activity).mapUrl, 
						MapCardActivity.getWidth(this.activity), 
						MapCardActivity.getHeight(this.activity)),
						MapCardActivity.getMapImage(this.activity), 
						this.activity.defaultImage, 
						0, 0, null, 0);
		MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCard(this.activity).title);
		MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCard(this.activity).address);
		MapCardActivity.getHoursView(this.activity).setText(MapCardActivity.getCard(this.activity).hours);
		MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCard(this.activity).phone);
		// The dial listener keeps this loader so it can reach the activity and read the phone
		// number at click time.
		MapCardActivity.getDialButton(this.activity).setOnClickListener(new DialPhoneClickListener(this));
		
		activity.setTitleBar(MapCardActivity.getCard(this.activity).title, null);
	}
}
