// Stand-in for the Baidu map SDK, which no registry serves: only the members the app calls.
// There is no key server here: init keeps the listener and reports nothing to it.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private final Context context;
    private MKGeneralListener listener;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(String key, MKGeneralListener listener) {
        this.listener = listener;
        return true;
    }
}
