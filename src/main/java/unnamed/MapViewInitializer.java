/*
 * Sets up a CListMapView's map from its loaded page result. It centres the map at zoom 14 on the
 * first photo's coordinates and turns on click handling and built-in zoom controls. It wraps the
 * page's photos in a MapItemOverlay with a marker drawable, then adds that overlay and its items.
 * Finally it refreshes the map and adds a hidden popup view to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client2123653.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapViewInitializer implements Runnable {
    private CListMapView mapView;

    public MapViewInitializer(CListMapView listView) {
        mapView = listView;
    }

    @Override
    public final void run() {
        // Latitude and longitude are parsed from strings and scaled to integer microdegrees, so
        // 39.915 becomes 39915000. The photos list must be non-empty and both strings parseable;
        // otherwise get or parseDouble throws.
        GeoPoint p = new GeoPoint(
                (int) (Double.parseDouble(((PhotoItem) CListMapView.getPageResult(mapView).photos
                        .get(0)).detail.mapInfo.latitude) * 1E6),
                (int) (Double.parseDouble(((PhotoItem) CListMapView.getPageResult(mapView).photos
                        .get(0)).detail.mapInfo.longitude) * 1E6));
        CListMapView.getMapController(mapView).setZoom(14);
        CListMapView.getMapController(mapView).setCenter(p);
        CListMapView.getMapController(mapView).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        Drawable marker = mapView.getResources().getDrawable(
                2130837645);
        // Bounds are set to the drawable's own size, anchored at 0,0, before the drawable is
        // handed to the overlay.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker
                .getIntrinsicHeight());
        CListMapView.setOverlay(mapView, new MapItemOverlay(mapView, marker,
                CListMapView.getPageResult(mapView).photos, CListMapView.getMapView()));
        // add one overlay item
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView));
        CListMapView.getOverlay(mapView).addItem(CListMapView.getOverlayItems(mapView));
        // Refresh map
        CListMapView.getMapView().refresh();
        // Pop-up menu after click marker
        CListMapView.setPopupView(CListMapView.getActivity(mapView).getLayoutInflater()
                .inflate(2130903089, null));
        CListMapView.getMapView().addView(CListMapView.getPopupView(),
                new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                        MapView.LayoutParams.WRAP_CONTENT, null,
                        0));
        // The popup is added with a null geo point and starts hidden, so it shows nothing until it
        // is made visible.
        CListMapView.getPopupView().setVisibility(View.GONE);
    }
}
