package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the "socket" mode push client: its protocol is not part of this program, so it
 * only runs until it is stopped. The shipped mode is "http" (CheckNewService).
 */
public class TuisongService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
