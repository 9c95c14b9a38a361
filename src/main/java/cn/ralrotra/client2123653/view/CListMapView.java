/*
 * A map page with a marker layer and a locate button. The MapView and the popup are held in static
 * fields, so every instance shares the map made by the latest bind. bind builds the map into its
 * container, then attaches a location overlay fed by a LocationData object. Next it creates a
 * LocationClient with a listener, wires the locate button and runs MapViewInitializer directly.
 * Last, it registers five page listeners with the activity. Helper classes reach the instance
 * state through static accessors.
 */
package cn.ralrotra.client2123653.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import unnamed.CListMapPauseHelper;
import unnamed.CListMapStateHelper;
import unnamed.ListPageData;
import unnamed.MapDestroyCallback;
import unnamed.MapItemOverlay;
import unnamed.MapLocateClickListener;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.MapViewInitializer;

/**
 * 地图列表：每个有坐标的条目一个标注，另有“定位”按钮
 */
public class CListMapView extends RelativeLayout
{
	/** 共用的地图，每次 bind 新建一个 */
	private static MapView mapView;
	/**
	 * Static, so one popup view is shared by every instance; only setPopupView changes it.
	 */
	private static View popupView;

	private BaseActivity activity;
	private ListPageData pageResult;
	private MapController mapController;
	private LocationClient locationClient;
	private LocationData locationData;
	private MyLocationOverlay locationOverlay;
	private MapItemOverlay overlay;
	private ArrayList overlayItems = new ArrayList();
	/**
	 * -1 means no marker is selected.
	 */
	private int selectedIndex = -1;
	private boolean locating = false;
	private View locateButton;
	private Handler handler = new Handler();

	/**
	 * No map is made here; until some instance has been bound, getMapView returns null.
	 */
	public CListMapView(Context context){
		super(context);
		inflate(context, R.layout.list_map_view, this);
		this.locateButton = findViewById(R.id.map_locate);
	}

	/** 主入口 */
	public final void bind(BaseActivity activity, ListPageData pageResult){
		this.activity = activity;
		this.pageResult = pageResult;

		// Overwrites the static field, so after a second bind getMapView no longer returns the
		// first instance's map.
		mapView = new MapView(activity);
		((FrameLayout)findViewById(R.id.map_container)).addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The controller belongs to the map just made and is kept per instance.
		this.mapController = mapView.getController();

		this.locationData = new LocationData();
		this.locationOverlay = new MyLocationOverlay(mapView);
		// The same LocationData object stays in the field and is handed out by getLocationData.
		this.locationOverlay.setData(this.locationData);
		// Added to the overlay list before MapViewInitializer runs.
		mapView.getOverlays().add(this.locationOverlay);

		this.locationClient = new LocationClient(activity);
		// bind only registers the listener; it never calls start on the client.
		this.locationClient.registerLocationListener(new MapLocationListener(this));

		this.locateButton.setBackgroundResource(2130837641);
		this.locateButton.setOnClickListener(new MapLocateClickListener(this));

		// 以第一个条目为中心，加标注和弹出框
		new MapViewInitializer(this).run();

		// Registered last, so the map, overlays and location client already exist when these
		// callbacks are made.
		activity.addPageListener(new MapResumeCallback(this));
		activity.addPageListener(new MapDestroyCallback(this));
		activity.addPageListener(new MapSaveStateCallback(this));
		activity.addPageListener(new CListMapPauseHelper(this));
		activity.addPageListener(new CListMapStateHelper(this));
	}

	/** 定位前的设置；替身的 LocationClient 不带选项 */
	public static void prepareLocation(CListMapView view){
	}

	// Getter + Setter
	public static MapView getMapView() { return mapView; }
	public static View getPopupView() { return popupView; }
	public static void setPopupView(View view) { popupView = view; }

	public static BaseActivity getActivity(CListMapView view) { return view.activity; }
	/**
	 * Returns the same activity as getActivity, typed as a Context.
	 */
	public static Context getHostContext(CListMapView view) { return view.activity; }
	public static ListPageData getPageResult(CListMapView view) { return view.pageResult; }
	public static MapController getMapController(CListMapView view) { return view.mapController; }
	public static LocationClient getLocationClient(CListMapView view) { return view.locationClient; }
	public static LocationData getLocationData(CListMapView view) { return view.locationData; }
	public static MyLocationOverlay getLocationOverlay(CListMapView view) { return view.locationOverlay; }
	public static MapItemOverlay getOverlay(CListMapView view) { return view.overlay; }
	public static void setOverlay(CListMapView view, MapItemOverlay overlay) { view.overlay = overlay; }
	public static ArrayList getOverlayItems(CListMapView view) { return view.overlayItems; }
	public static int getSelectedIndex(CListMapView view) { return view.selectedIndex; }
	public static void setSelectedIndex(CListMapView view, int index) { view.selectedIndex = index; }
	public static boolean isLocating(CListMapView view) { return view.locating; }
	public static void setLocating(CListMapView view, boolean locating) { view.locating = locating; }
	public static View getLocateButton(CListMapView view) { return view.locateButton; }
	public static Handler getHandler(CListMapView view) { return view.handler; }
	/**
	 * Returns the same Handler as getHandler.
	 */
	public static Handler getMessageHandler(CListMapView view) { return view.handler; }
}
