/*
 * Background task that sends the token held in main.pushToken to the server and makes sure a
 * matching service is running. A string resource chooses the mode. With "socket", the token goes
 * to the Bind page when it has not been sent or differs from the stored TSID, and TuisongService
 * is started. With "http", CheckNewService is started instead. The TSID and haveSend entries in
 * main's preferences record the token the server last accepted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2123653.CheckNewService;
import cn.ralrotra.client2123653.main;
import cn.ralrotra.push.TuisongService;

import java.net.URLEncoder;

public final class ServiceStarterTask implements Runnable {
    private Context context;

    public ServiceStarterTask(Context context) {
        this.context = context;
    }

    public final void run() {
        try {
            AppUtils
                    .log("mSPUtil.getBoolean(haveSend) = "
                            + main.getPreferences()
                                    .getBoolean("haveSend"));
            AppUtils
                    .log("mSPUtil.getString(TSID) = "
                            + main.getPreferences().getString(
                                    "TSID"));
            AppUtils.log("TSID = " + main.pushToken);
            // register the push token once, or again when it changed
            if (((!main.getPreferences().getBoolean("haveSend")) || 
                    (!main
                            .getPreferences().getString("TSID")
                            .equals(main.pushToken)))
                            && (this.context.getString(
                                    2131165518).equals(
                                			"socket"))) {
                // For example, with haveSend true, a stored TSID of "abc" and a current token of
                // "abd", the token has changed, so it is sent again.
                AppUtils.log("sendToken");
                Context ct = this.context;
                String token = main.pushToken;
                // The token is URL-encoded so characters such as & or = cannot break the query
                // string.
                String url = ServerConfig.getBaseUrl(
                        ct, "")
                        + "/apns/Bind."
                        + ServerConfig.pageExtension + "?TOKEN="
                        + URLEncoder.encode(token) + ServerConfig.getCommonParams(ct);
                // The fetched response is parsed into a BaseResult, and its status decides whether
                // the send counts.
                BaseResult bindResult = new BaseResult(HttpClient
                        .fetch(ct, url, 0, false, true));
                // TSID and haveSend change only after the server accepts the token, so a failed send
                // is retried next run.
                if (bindResult.status.success) {
                    main.getPreferences().putString("TSID",
                            main.pushToken);
                    main.getPreferences()
                            .putBoolean("haveSend", true);
                }
            }
            // Each service is started only when isServiceRunning does not find it by class name,
            // so repeated runs do not start it twice.
            if ((this.context.getString(
                    2131165518).equals(
                			"http"))
                    && (!main
                            .isServiceRunning(this.context,
                                    "cn.ralrotra.client2123653.CheckNewService"))) {
                this.context
                        .startService(new Intent(
                                this.context,
                                CheckNewService.class));
            }
            if ((this.context.getString(
                    2131165518).equals(
                            "socket"))
                    && (!main
                            .isServiceRunning(this.context,
                                    "cn.ralrotra.push.TuisongService"))) {
                this.context
                        .startService(new Intent(
                                this.context,
                                TuisongService.class));
            }
        } catch (Exception e) {
            // Any failure clears TSID and haveSend, so the next run treats the token as unsent and
            // tries again.
            e.printStackTrace();
            main.getPreferences().putString("TSID", "");
            main.getPreferences().putBoolean("haveSend",
                    false);
        }
    }
}
