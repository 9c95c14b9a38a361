package cn.ralrotra.client2123653;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import unnamed.NewContentCheckThread;

/**
 * Receives the check alarm of CheckNewService and runs one new-content check, only between the
 * start and end hours of the local settings (across midnight when the start is later).
 */
public class CheckAlarmReceiver extends BroadcastReceiver {

    /** New items announced since the user last opened the notification (reset by AlarmAlert). */
    public static int totalNew;

    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences settings = context.getSharedPreferences("cn.ralrotra.client2123653_preferences", Context.MODE_PRIVATE);
        int start = Integer.parseInt(settings.getString("starttime", "8"));
        int end = Integer.parseInt(settings.getString("endtime", "22"));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (start <= end ? hour < start || hour >= end : hour < start && hour >= end) {
            return;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new NewContentCheckThread(this, context).start();
    }
}
