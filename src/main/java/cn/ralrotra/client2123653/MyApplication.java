package cn.ralrotra.client2123653;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import unnamed.BaiduGeneralListener;

/**
 * The application: tracks the open activities, holds the WeChat API and starts the map manager.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static IWXAPI wxApi;
    public boolean permissionGranted = true;
    private ArrayList<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
        wxApi.registerApp(getString(R.string.wx_app_id));
        // the map switch, also read by ListLoadTask
        if (getString(2131165515).equals("1")) {
            new BMapManager(this).init(getString(R.string.baidu_map_key), new BaiduGeneralListener());
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every tracked activity; callers then end the process. */
    public void exitApp() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
