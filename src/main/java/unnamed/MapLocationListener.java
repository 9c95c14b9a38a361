/*
 * Receives location fixes and copies the latitude, longitude, radius and direction into the view's
 * location data. It then refreshes the location overlay and the map, and animates the map to the
 * new point, passing a message with what = 1 obtained from the view's handler.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener
	implements BDLocationListener
{
	private CListMapView mapView;

	public MapLocationListener(CListMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override
	public final void onReceiveLocation(BDLocation location)
	{
		// A null fix is ignored, so the last position stays on the map.
		if (location != null)
		{
			CListMapView.getLocationData(mapView).latitude = location.getLatitude();
			CListMapView.getLocationData(mapView).longitude = location.getLongitude();
			CListMapView.getLocationData(mapView).accuracy = location.getRadius();
			CListMapView.getLocationData(mapView).direction = location.getDerect();
			CListMapView.getLocationOverlay(mapView).setData(CListMapView.getLocationData(mapView));
			CListMapView.getMapView().refresh();
			// Degrees are scaled to integer microdegrees, so a longitude of 116.25 becomes
			// 116250000.
			CListMapView.getMapController(mapView).animateTo(new GeoPoint((int)(CListMapView.getLocationData(mapView).latitude * 1000000.0D), (int)(CListMapView.getLocationData(mapView).longitude * 1000000.0D)), CListMapView.getMessageHandler(mapView).obtainMessage(1));
		}
	}

	/**
	 * Point-of-interest results are not handled.
	 */
	@Override
	public final void onReceivePoi(BDLocation location)
	{
	}
}
