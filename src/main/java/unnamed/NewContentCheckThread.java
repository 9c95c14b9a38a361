/*
 * Runs one background check for new content. It reads the vibrate flag and the last seen ID from
 * preferences, requests NewCheck with that ID, and parses the reply. On success it stores a usable
 * new ID, and when new items are reported it adds them to CheckAlarmReceiver.totalNew. It then
 * posts a notification that opens AlarmAlert with the result in its extras. Every exception is
 * logged and dropped; a failure before the commit leaves the saved ID as it was.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.ralrotra.client2123653.AlarmAlert;
import cn.ralrotra.client2123653.CheckAlarmReceiver;

/**
 * 检查新内容，有新内容时发出通知
 */
public final class NewContentCheckThread extends Thread
{
    /**
     * Supplies the notificationManager used to post the notification.
     */
    private CheckAlarmReceiver receiver;
    private Context context;

    public NewContentCheckThread(CheckAlarmReceiver receiver, Context context)
    {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void run()
    {
        try{
            AppUtils.debug("CheckNewService", "Checking new content...");
            SharedPreferences settings = this.context.getSharedPreferences("cn.ralrotra.client2123653_preferences", 0);
            boolean vibrate = settings.getBoolean("vibrate", false);
            // Defaults to "0" when nothing is stored, so the first check sends LastID=0.
            String lastId = settings.getString("lastID", "0");

            String urlStr = ServerConfig.getBaseUrl(this.context, "") + "/content/NewCheck." + ServerConfig.pageExtension + "?ZID=0&LastID=" + lastId + ServerConfig.getCommonParams(this.context);
            String strResult = HttpClient.fetch(this.context, urlStr, 0, false, true);
            NewContentResult newContentResult = new NewContentResult(strResult);
            NotificationData data = new NotificationData(); // 通知栏内容

            data.newContent = newContentResult.content;
            // parseLong throws for an empty or non-numeric ID, which ends the run in the catch
            // block before the status is checked.
            data.newLastId = Long.parseLong(newContentResult.lastId);
            data.zhuiType = newContentResult.zhuiType;
            data.zhuiId = newContentResult.zhuiId;

            AppUtils.debug("CheckNewService", "OK,LastID:" + newContentResult.lastId + ",newCount:" + newContentResult.newCount);

            if (newContentResult.status.success){
                // Only a non-zero, non-empty ID replaces the saved one, so a reply of "0" keeps
                // the previous value.
                if ((!newContentResult.lastId.equals("0")) && (!newContentResult.lastId.equals("")) ){
                    lastId = newContentResult.lastId;
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("lastID", lastId);
                    editor.commit();
                }
                int newCount = newContentResult.newCount;
                AppUtils.debug("CheckNewService", "OK,LastID:" + lastId + ",newCount:" + newCount);

                // A count of zero ends the check without a notification.
                if (newCount != 0){
                    // A static total shared by every check in the process; each run adds its own
                    // count.
                    CheckAlarmReceiver.totalNew += newCount;
                    String statusTickerText = this.context.getString(2131165502);
                    long timeMillis = System.currentTimeMillis();
                    String contentTitle = this.context.getString(2131165207) + this.context.getString(2131165502) + this.context.getString(2131165231);
                    String contentText = newContentResult.content;

                    Intent appIntent = new Intent(this.context, AlarmAlert.class);
                    Bundle extras = new Bundle();
                    // scId and softId are not assigned here, so they carry whatever
                    // NotificationData starts with.
                    extras.putInt("SCID", data.scId);
                    extras.putInt("SoftID", data.softId);
                    extras.putLong("NewLastID", data.newLastId);
                    extras.putString("NewContent", data.newContent);
                    extras.putInt("ZhuiType", data.zhuiType);
                    extras.putInt("ZhuiID", data.zhuiId);

                    appIntent.putExtras(extras);
                    // Request code 0 and FLAG_IMMUTABLE give a fixed intent that the notification
                    // launches unchanged.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, appIntent, PendingIntent.FLAG_IMMUTABLE);

                    Notification notification = new Notification(2130837615, statusTickerText, timeMillis);

                    // Sound is always on; vibration is added only when the preference is set.
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    if (vibrate){
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                    }
                    // Auto-cancel removes the notification once it is tapped.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.setLatestEventInfo(this.context, contentTitle, contentText, pendingIntent);
                    AppUtils.debug("CheckNewService", "Ready notify:" + newCount);

                    // The fixed ID 1 makes a newer notification replace the earlier one instead of
                    // stacking.
                    this.receiver.notificationManager.notify(1, notification);
                }
            }
        }
        catch (Exception e){
            AppUtils.debug("CheckNewService", "error2:" + e.getMessage());
        }
    }
}
