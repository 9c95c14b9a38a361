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
		this.card = (MapInfo)getIntent().getSerializableExtra("mapitem");
		this.width = getResources().getDisplayMetrics().widthPixels;
		this.height = DisplayUtils.dipToPx(this, 200.0F);
		setContentView(new MapCardView(this, this));
	}

	public static void loadCard(MapCardActivity that){
		new MapCardLoader(that).run();
	}

	// Getter + Setter
	public static MapInfo getCard(MapCardActivity that) { return that.card; }
	public static int getWidth(MapCardActivity that) { return that.width; }
	public static int getHeight(MapCardActivity that) { return that.height; }
	public static ImageView getMapImage(MapCardActivity that) { return that.mapImage; }
	public static void setMapImage(MapCardActivity that, ImageView view) { that.mapImage = view; }
	public static TextView getTitleView(MapCardActivity that) { return that.titleView; }
	public static void setTitleView(MapCardActivity that, TextView view) { that.titleView = view; }
	public static TextView getAddressView(MapCardActivity that) { return that.addressView; }
	public static void setAddressView(MapCardActivity that, TextView view) { that.addressView = view; }
	public static TextView getHoursView(MapCardActivity that) { return that.hoursView; }
	public static void setHoursView(MapCardActivity that, TextView view) { that.hoursView = view; }
	public static TextView getPhoneView(MapCardActivity that) { return that.phoneView; }
	public static void setPhoneView(MapCardActivity that, TextView view) { that.phoneView = view; }
	public static RelativeLayout getDialButton(MapCardActivity that) { return that.dialButton; }
	public static void setDialButton(MapCardActivity that, RelativeLayout view) { that.dialButton = view; }
}
