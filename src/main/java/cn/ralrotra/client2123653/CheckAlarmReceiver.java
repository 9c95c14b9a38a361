package cn.ralrotra.client2123653;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NewContentCheckThread;

/**
 * Receives the check alarm of CheckNewService and runs one new-content check.
 */
public class CheckAlarmReceiver extends BroadcastReceiver {

    /** New items announced since the user last opened the notification (reset by AlarmAlert). */
    public static int totalNew;

    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new NewContentCheckThread(this, context).start();
    }
}
