package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Work after a web page has finished loading; it logs the page url.
 */
public final class PageFinishedTask extends AsyncTask {
    private Activity activity;
    private String url;
    private int flag;

    public PageFinishedTask(Activity activity, String url, int flag) {
        this.activity = activity;
        this.url = url;
        this.flag = flag;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        AppUtils.log("page finished: " + url);
        return null;
    }
}
