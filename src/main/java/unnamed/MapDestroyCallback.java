/*
 * On map teardown, stops the location client if one exists, then destroys the map view returned by
 * the static getMapView.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListMapView;

public final class MapDestroyCallback
	implements LifecycleDestroyCallback
{
	private CListMapView mapView;

	public MapDestroyCallback(CListMapView mapView)
	{
		this.mapView = mapView;
	}

	@Override
	public final void onMapDestroy()
	{
		if (CListMapView.getLocationClient(mapView) != null) {
			CListMapView.getLocationClient(mapView).stop();
		}
		CListMapView.getMapView().destroy();
	}
}
