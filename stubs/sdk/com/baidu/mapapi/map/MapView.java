// Stand-in for the Baidu map SDK, which no registry serves: only the members the app calls.
// It draws no tiles (a renderer): it keeps centre, zoom and overlays, places its child views at their
// points and hands taps to its overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.align = alignment;
        }
    }

    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    /**
     * An empty body in this stub, so no zoom buttons ever appear; the Baidu MapView shows or hides
     * its built-in zoom controls here.
     */
    public void setBuiltInZoomControls(boolean on) {
    }

    public List getOverlays() {
        return overlays;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Empty in this stub; the Baidu MapView resumes its map rendering here, which is why the app
     * calls it from the activity's onResume.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub; the Baidu MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    public void destroy() {
        overlays.clear();
        removeAllViews();
    }

    public void onSaveInstanceState(Bundle state) {
        state.putInt("map.zoom", controller.zoom);
        state.putInt("map.lat", controller.center.getLatitudeE6());
        state.putInt("map.lon", controller.center.getLongitudeE6());
    }

    public void onRestoreInstanceState(Bundle state) {
        if (state != null && state.containsKey("map.zoom")) {
            controller.zoom = state.getInt("map.zoom");
            controller.center = new GeoPoint(state.getInt("map.lat"), state.getInt("map.lon"));
        }
    }

    /** Micro-degrees per pixel at the current zoom (256 pixels span the world at zoom 0). */
    private double e6PerPixel() {
        return 360e6 / (256.0 * (1 << Math.max(0, Math.min(controller.zoom, 20))));
    }

    private GeoPoint fromPixels(float x, float y) {
        double scale = e6PerPixel();
        return new GeoPoint((int) (controller.center.getLatitudeE6() - (y - getHeight() / 2f) * scale),
                (int) (controller.center.getLongitudeE6() + (x - getWidth() / 2f) * scale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || !controller.clickable) {
            return true;
        }
        GeoPoint point = fromPixels(event.getX(), event.getY());
        int slop = (int) (24 * getResources().getDisplayMetrics().density * e6PerPixel());
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof ItemizedOverlay && ((ItemizedOverlay) overlay).dispatchTap(point, this, slop)) {
                return true;
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        double scale = e6PerPixel();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = 0;
            int y = 0;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams && ((LayoutParams) params).point != null) {
                GeoPoint p = ((LayoutParams) params).point;
                x = (int) ((r - l) / 2 + (p.getLongitudeE6() - controller.center.getLongitudeE6()) / scale)
                        - child.getMeasuredWidth() / 2;
                y = (int) ((b - t) / 2 - (p.getLatitudeE6() - controller.center.getLatitudeE6()) / scale)
                        - child.getMeasuredHeight();
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
