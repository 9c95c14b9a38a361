/*
 * Click handler for the map's locate button. It posts a MapLocateToggler to the map view's handler
 * rather than toggling in place, and exposes the map view to it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CListMapView;

public final class MapLocateClickListener implements View.OnClickListener {
    final CListMapView mapView;

    public MapLocateClickListener(CListMapView listView) {
        mapView = listView;
    }

    @Override
    public final void onClick(final View v) {
        CListMapView.getHandler(mapView).post(new MapLocateToggler(this));
    }
}
