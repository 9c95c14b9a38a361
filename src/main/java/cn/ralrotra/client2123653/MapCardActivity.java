/*
 * Holds the state of a map card screen for the MapInfo passed as the "mapitem" extra. onCreate
 * records the card and a target map size, then sets a MapCardView, built with this activity, as
 * the content. The image, text and dial-button fields start null and change only through the
 * static setters. They, the card and the size are read through the static getters. loadCard runs a
 * MapCardLoader for this activity.
 */
package cn.ralrotra.client2123653;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;
import unnamed.MapCardLoader;
import unnamed.MapCardView;
import unnamed.MapInfo;

/**
 * 地图名片：静态地图、名称、地址、营业时间和电话
 */
public class MapCardActivity extends BaseActivity
{
	private MapInfo card;
	private int width;
	private int height;
	private ImageView mapImage;
	private TextView titleView;
	private TextView addressView;
	private TextView hoursView;
	private TextView phoneView;
	private RelativeLayout dialButton;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Casts the serializable extra, which is null when the intent has no "mapitem".
		this.card = (MapInfo)getIntent().getSerializableExtra("mapitem");
		this.width = getResources().getDisplayMetrics().widthPixels;
		// The width is read in pixels from the display metrics. The height is 200 dip, converted
		// by DisplayUtils.
		this.height = DisplayUtils.dipToPx(this, 200.0F);
		setContentView(new MapCardView(this, this));
	}

	public static void loadCard(MapCardActivity activity){
		// run() is called directly rather than through a Thread, so the loader works on the
		// caller's thread and finishes before this method returns.
		new MapCardLoader(activity).run();
	}

	// Getter + Setter
	public static MapInfo getCard(MapCardActivity activity) { return activity.card; }
	public static int getWidth(MapCardActivity activity) { return activity.width; }
	public static int getHeight(MapCardActivity activity) { return activity.height; }
	public static ImageView getMapImage(MapCardActivity activity) { return activity.mapImage; }
	public static void setMapImage(MapCardActivity activity, ImageView view) { activity.mapImage = view; }
	public static TextView getTitleView(MapCardActivity activity) { return activity.titleView; }
	public static void setTitleView(MapCardActivity activity, TextView view) { activity.titleView = view; }
	public static TextView getAddressView(MapCardActivity activity) { return activity.addressView; }
	public static void setAddressView(MapCardActivity activity, TextView view) { activity.addressView = view; }
	public static TextView getHoursView(MapCardActivity activity) { return activity.hoursView; }
	public static void setHoursView(MapCardActivity activity, TextView view) { activity.hoursView = view; }
	public static TextView getPhoneView(MapCardActivity activity) { return activity.phoneView; }
	public static void setPhoneView(MapCardActivity activity, TextView view) { activity.phoneView = view; }
	public static RelativeLayout getDialButton(MapCardActivity activity) { return activity.dialButton; }
	public static void setDialButton(MapCardActivity activity, RelativeLayout view) { activity.dialButton = view; }
}
