/*
 * Flips the map view's locating flag and brings the location client, compass and locate button in
 * line with the new state.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListMapView;

final class MapLocateToggler implements Runnable {
    private MapLocateClickListener owner;

    MapLocateToggler(MapLocateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The flag is flipped first, so the branch acts on the new state. Turning on starts the
        // client if needed, prepares and requests a fix, enables the compass and sets the first
        // button background. Turning off stops a started client, disables the compass and sets the
        // other background.
        CListMapView.setLocating(owner.mapView, !CListMapView.isLocating(owner.mapView));
        if (CListMapView.isLocating(owner.mapView)) {
            if (!CListMapView.getLocationClient(owner.mapView).isStarted()) {
                CListMapView.getLocationClient(owner.mapView).start();
            }
            CListMapView.prepareLocation(owner.mapView);
            CListMapView.getLocationClient(owner.mapView).requestLocation();
            CListMapView.getLocationOverlay(owner.mapView).enableCompass();
            CListMapView.getLocateButton(owner.mapView).setBackgroundResource(
                    2130837642);
        } else {
            if (CListMapView.getLocationClient(owner.mapView).isStarted()) {
                CListMapView.getLocationClient(owner.mapView).stop();
            }
            CListMapView.getLocationOverlay(owner.mapView).disableCompass();
            CListMapView.getLocateButton(owner.mapView).setBackgroundResource(
                    2130837641);
        }
    }
}
