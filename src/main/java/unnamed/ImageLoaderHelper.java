/*
 * Loads images into ImageViews off the UI thread. displayImage tags the view with the url and
 * serves a memory hit at once. Otherwise it shows the placeholder and starts a thread that calls
 * load. load tries the disk file first, then the network, and stores the result in memory and on
 * disk. The bitmap is posted back through a main-looper handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Image loader of BaseActivity: shows the placeholder, fetches the bitmap on a thread (memory and
 * disk cache under DisplayUtils.hash(url)) and sets it if the view still waits for that url.
 */
public final class ImageLoaderHelper {
    private Context context;
    /**
     * Bound to the main looper, so posted results touch views on the UI thread whatever thread
     * built this object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every loaded bitmap stays here as long as this object lives; access is synchronized because
     * loader threads and the UI thread both use the map.
     */
    private HashMap<String, Bitmap> memory = new HashMap<String, Bitmap>();

    public ImageLoaderHelper(Context context) {
        this.context = context;
    }

    public final void displayImage(Context ctx, final String url, final ImageView view, Bitmap placeholder, int width, int height, Object callback, int flags) {
        if (view == null) {
            return;
        }
        // The tag records which url the view now waits for; a later call on the same view replaces
        // it.
        view.setTag(url);
        Bitmap cached;
        synchronized (memory) {
            cached = memory.get(url);
        }
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholder != null) {
            view.setImageBitmap(placeholder);
        }
        // With a null or empty url there is nothing to fetch and the placeholder stays; the
        // HashMap lookup above accepts a null key.
        if (url == null || url.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    public void run() {
                        // If the view was reused for another url in the meantime, its tag differs
                        // and this bitmap is not set.
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap load(String url) {
        try {
            File file = new File(context.getCacheDir(), "img_" + DisplayUtils.hash(url));
            Bitmap bitmap = null;
            if (file.exists()) {
                // decodeFile returns null for a damaged file, which falls through to a download
                // that overwrites it.
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
            if (bitmap == null) {
                bitmap = HttpClient.fetchBitmap(context, url);
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
            synchronized (memory) {
                memory.put(url, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            AppUtils.log("image " + url + ": " + e.getMessage());
            return null;
        }
    }
}
