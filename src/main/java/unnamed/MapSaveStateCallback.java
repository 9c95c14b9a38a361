/*
 * Passes the bundle being saved to the static map view's onSaveInstanceState, so the map writes
 * its own state into it.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2123653.view.CListMapView;

public final class MapSaveStateCallback
	implements StateSaveCallback
{
	public MapSaveStateCallback(CListMapView mapView)
	{
	}

	@Override
	public final void saveMapState(Bundle mapState)
	{
		CListMapView.getMapView().onSaveInstanceState(mapState);
	}
}
