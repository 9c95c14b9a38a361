// Stand-in for the Baidu map SDK, which no registry serves: only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
    private Drawable marker;
    private MapView mapView;

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.marker = defaultMarker;
        this.mapView = mapView;
    }

    public void addItem(List items) {
        this.items.addAll(items);
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }

    /** The map's touch handling: a tap near a marker taps that item, every tap taps the point. */
    boolean dispatchTap(GeoPoint point, MapView view, int slopE6) {
        for (int i = 0; i < items.size(); i++) {
            GeoPoint p = items.get(i).getPoint();
            if (Math.abs(p.getLatitudeE6() - point.getLatitudeE6()) <= slopE6
                    && Math.abs(p.getLongitudeE6() - point.getLongitudeE6()) <= slopE6 && onTap(i)) {
                return true;
            }
        }
        return onTap(point, view);
    }
}
