// Stand-in for the Baidu location SDK, which no registry serves: only the members the app calls.
// Fixes come from the device's own last known location (Android's LocationManager); none is made up.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;

public class LocationClient {
    private final Context context;
    private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Hands the last known fix to the listeners; 0 when one was delivered, 1 otherwise. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        } catch (SecurityException e) {
            return 1;
        }
        if (fix == null) {
            return 1;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(new BDLocation(fix));
        }
        return 0;
    }
}
