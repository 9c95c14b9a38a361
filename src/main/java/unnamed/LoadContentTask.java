/*
 * Runs off the UI thread and reaches main only through its static accessors. Every UI change is
 * posted to main's handler, and the loading flag is cleared on both the error path and the success
 * path.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.main;

/**
 * The "load content" worker of main: loads the app config, hands the result to the UI thread
 * (ConfigLoadedRunnable), then shows the banner once its icon is loaded, or hides the cover.
 */
public final class LoadContentTask implements Runnable {
    final main activity;

    public LoadContentTask(main activity) {
        this.activity = activity;
    }

    public final void run() {
        MainConfig cfg = null;
        String error = null;
        try {
            cfg = new MainConfig(HttpClient.fetch(activity, ServerConfig.getBaseUrl(activity, "") + "/content/Home." + ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(activity), 0, true, true));
            if (cfg.result == null || !cfg.result.success) {
                // A missing or failed result header counts as an error. It is reported with the
                // server message when that is non-empty, and with the generic network text
                // otherwise.
                error = cfg.result != null && cfg.result.message != null && cfg.result.message.length() > 0 ? cfg.result.message : activity.getString(R.string.network_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e.getMessage() != null ? e.getMessage() : activity.getString(R.string.network_error);
        }
        if (error != null) {
            main.getHandler(activity).post(new ConfigLoadedRunnable(this, error));
            main.setLoading(activity, false);
            return;
        }
        // Set before the success post, so the config is in place when that runnable runs.
        main.setConfig(activity, cfg);
        main.getHandler(activity).post(new ConfigLoadedRunnable(this, null));
        try {
            // Waits at most 30 seconds. A timeout or an interrupt falls through, and isIconLoaded
            // then chooses between showing the banner and hiding it.
            main.getIconLatch(activity).await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }
        if (main.isIconLoaded(activity)) {
            main.getHandler(activity).post(new ShowBannerRunnable(this));
        } else {
            main.getHandler(activity).post(main.getHideBannerRunnable(activity));
        }
        main.setLoading(activity, false);
    }
}
