// Stand-in for the Baidu map SDK, which no registry serves: only the members the app calls.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;
    int zoom = 12;
    GeoPoint center = new GeoPoint(0, 0);
    boolean clickable = true;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        mapView.requestLayout();
    }

    public void setCenter(GeoPoint point) {
        center = point;
        mapView.requestLayout();
    }

    public void enableClick(boolean clickable) {
        this.clickable = clickable;
    }

    /** Moves the centre at once; the message, if any, is sent when the move ends. */
    public void animateTo(GeoPoint point, Message message) {
        setCenter(point);
        if (message != null && message.getTarget() != null) {
            message.sendToTarget();
        }
    }
}
