package unnamed;

import android.content.Context;
import android.provider.Settings;

import cn.ralrotra.client2123653.R;

import java.net.URLEncoder;

/**
 * Server address, page extension, common query parameters and the session string.
 */
public final class ServerConfig {
    public static String pageExtension = "aspx";
    /** The session of the logged-in user; main loads it from prefs "login"/"loginstr". */
    public static String loginStr = "";

    /** An empty host gives the configured server (string server_url), otherwise "http://"+host. */
    public static String getBaseUrl(Context context, String host) {
        if (host == null || host.length() == 0) {
            String url = context.getString(R.string.server_url);
            while (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            return url;
        }
        return "http://" + host;
    }

    /** "&SoftID=..&LoginStr=..&DevID=..&Ver=..&Plat=android", appended to every query. */
    public static String getCommonParams(Context context) {
        String devId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String ver = "";
        try {
            ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return "&SoftID=" + encode(context.getString(R.string.soft_id)) + "&LoginStr=" + encode(loginStr)
                + "&DevID=" + encode(devId) + "&Ver=" + encode(ver) + "&Plat=android";
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
