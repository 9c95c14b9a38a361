/*
 * Launcher activity. onCreate binds the cover, banner icon and group grid and takes the device's
 * Android ID as pushToken. It then either registers a new user or restores the saved login and
 * starts the background check, and finally runs the config load on a worker thread. The load and
 * its helpers reach this activity through the static accessors for the config, handler,
 * banner-hiding runnable and icon latch. showContent fills the grid from the stored config. The
 * loading flag keeps a second load from starting, and each new load gets a fresh latch.
 */
package cn.ralrotra.client2123653;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.CancelOnClickListener;
import unnamed.ExitDialogListener;
import unnamed.FadeOutTask;
import unnamed.IconLoadTask;
import unnamed.MenuGroupAdapter;
import unnamed.MenuGroupClickListener;
import unnamed.MainConfig;
import unnamed.MenuGroup;
import unnamed.PreferencesWrapper;
import unnamed.RegisterTask;
import unnamed.ServerConfig;
import unnamed.ServiceStarterTask;
import unnamed.LoadContentTask;

/**
 * The launcher: a cover (splash/banner) over the grid of menu groups, filled from the app config
 * that is loaded from the server on a worker thread.
 */
public class main extends BaseActivity {
    /**
     * Set at start-up when a saved login is found.
     */
    public static boolean loggedIn;
    /**
     * Android ID of the device, or empty when the system returns none.
     */
    public static String pushToken = "";

    private View bannerView;
    private ImageView bannerIcon;
    private GridView groupGrid;
    private AdapterView menuView;
    /**
     * These fields are volatile so a write on one thread is seen by the others, since the load
     * runs on a worker thread.
     */
    private volatile MainConfig config;
    private volatile boolean loading;
    private volatile boolean iconLoaded;
    /**
     * Replaced on each setLoading(true). Code waiting for the icon should fetch the latch again
     * for every load, because showContent counts down only the current one.
     */
    private volatile CountDownLatch iconLatch = new CountDownLatch(1);
    private LoadContentTask loadContent;
    private FadeOutTask hideBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        bannerView = findViewById(R.id.cover);
        bannerIcon = (ImageView) findViewById(R.id.cover_icon);
        groupGrid = (GridView) findViewById(R.id.menu_grid);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        pushToken = androidId != null ? androidId : "";

        loadContent = new LoadContentTask(this);
        hideBanner = new FadeOutTask(this);

        // A missing or empty saved login means registration: RegisterTask runs instead, and the
        // background check is not started here.
        String login = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        if (login.length() == 0) {
            new RegisterTask(this).execute();
        } else {
            ServerConfig.loginStr = login;
            loggedIn = true;
            onUserRegistered(this);
        }

        // The flag is set before the thread starts, so a refresh arriving meanwhile doesn't start
        // a second load.
        setLoading(this, true);
        new Thread(loadContent).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only an intent carrying RELOAD = true reloads. setIntent keeps getIntent() current for
        // later reads.
        if (intent.getBooleanExtra("RELOAD", false)) {
            refresh();
        }
    }

    /** RELOAD, or result 2 of a page opened from here: the config is loaded again. */
    @Override
    public void refresh() {
        // While a load is running, further refreshes are ignored.
        if (!loading) {
            setLoading(this, true);
            new Thread(loadContent).start();
        }
    }

    /** Back asks whether to exit. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setIcon(2130837615).setTitle(2131165219).setMessage(2131165364)
                    .setPositiveButton(2131165216, new ExitDialogListener(this))
                    .setNegativeButton(2131165217, new CancelOnClickListener(this)).show();
            // Returning true consumes Back, so the key itself never finishes the activity; only
            // the dialog's buttons act.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Fills the group grid (one cell per group plus the options cell) and loads the banner icon. */
    public static void showContent(main activity) {
        // Gives one cell per group showing its first action, or a blank ActionItem for a group
        // with no actions, followed by the blank options cell. For example, groups with 2, 0 and 1
        // actions give 4 cells.
        ArrayList items = new ArrayList();
        for (Object o : activity.config.menuGroups) {
            MenuGroup group = (MenuGroup) o;
            items.add(group.actions.size() > 0 ? group.actions.get(0) : new ActionItem());
        }
        items.add(new ActionItem());
        activity.groupGrid.setAdapter(new MenuGroupAdapter(activity, activity, items));
        activity.groupGrid.setOnItemClickListener(new MenuGroupClickListener(activity));
        // A null or empty icon URL counts the latch down at once, so nothing waiting on it stays
        // blocked when there is no icon.
        if (activity.config.banner.iconUrl != null && activity.config.banner.iconUrl.length() > 0) {
            new IconLoadTask(activity, activity, activity.bannerIcon, activity.config.banner.actions).execute(new String[]{activity.config.banner.iconUrl});
        } else {
            activity.iconLatch.countDown();
        }
    }

    public static View getBannerView(main activity) {
        return activity.bannerView;
    }

    public static MainConfig getConfig(main activity) {
        return activity.config;
    }

    public static void setConfig(main activity, MainConfig config) {
        activity.config = config;
    }

    public static Handler getHandler(main activity) {
        return activity.handler;
    }

    public static Runnable getHideBannerRunnable(main activity) {
        return activity.hideBanner;
    }

    public static void setIconLoaded(main activity, boolean loaded) {
        activity.iconLoaded = loaded;
    }

    public static boolean isIconLoaded(main activity) {
        return activity.iconLoaded;
    }

    public static CountDownLatch getIconLatch(main activity) {
        return activity.iconLatch;
    }

    public static AdapterView getMenuView(main activity) {
        return activity.menuView;
    }

    /** Starting a load makes a fresh icon latch. */
    public static void setLoading(main activity, boolean loading) {
        // Starting resets iconLoaded and creates a new, closed latch; stopping only clears the
        // flag and leaves the latch as it is.
        if (loading) {
            activity.iconLoaded = false;
            activity.iconLatch = new CountDownLatch(1);
        }
        activity.loading = loading;
    }

    public static Runnable getLoadContentRunnable(main activity) {
        return activity.loadContent;
    }

    /** Starts the background check unless 后台通知 is switched off in the settings. */
    public static void onUserRegistered(Context context) {
        // A missing setting counts as switched on.
        if (context.getSharedPreferences("cn.ralrotra.client2123653_preferences", Context.MODE_PRIVATE).getBoolean("bgnotification", true)) {
            new Thread(new ServiceStarterTask(context)).start();
        }
    }

    public static PreferencesWrapper getPreferences() {
        // Wraps a fresh SharedPreferences handle from the application instance on each call.
        return new PreferencesWrapper(MyApplication.instance.getSharedPreferences("cn.ralrotra.client2123653_preferences", Context.MODE_PRIVATE));
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services the system reports are checked, matched on the exact
        // class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(100)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
