/*
 * Schedules the periodic new-content check. Each start command reads the interval setting and arms
 * a repeating wake-up alarm; destroying the service cancels it.
 */
package cn.ralrotra.client2123653;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CheckNewServiceBinder;

/**
 * The "http" mode background check: a repeating alarm every "interval" minutes reaches
 * CheckAlarmReceiver, which asks the server for new content.
 */
public class CheckNewService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new CheckNewServiceBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The setting holds minutes as a string, defaulting to "15", which gives 15 × 60000 =
        // 900000 ms. A non-numeric value throws NumberFormatException.
        long interval = Long.parseLong(getSharedPreferences("cn.ralrotra.client2123653_preferences", MODE_PRIVATE)
                .getString("interval", "15")) * 60000L;
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first check fires one interval from now. A later start replaces the alarm, because
        // the PendingIntent matches.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval,
                getAlarmIntent());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(getAlarmIntent());
        super.onDestroy();
    }

    /**
     * The request code and target are the same on every call, so onDestroy's cancel matches the
     * alarm set in onStartCommand.
     */
    private PendingIntent getAlarmIntent() {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, CheckAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
