/*
 * Fetches the bitmap at url through HttpClient on a worker thread and, back on the UI thread, sets
 * it as the view's background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads an image from the network and sets it as a view's background.
 */
final class BackgroundImageTask extends AsyncTask {
    private Context context;
    private View view;
    private String url;

    BackgroundImageTask(Context context, View view, String url) {
        this.context = context;
        this.view = view;
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Any exception is printed and turned into null, so onPostExecute never receives it.
        try {
            return HttpClient.fetchBitmap(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object bitmap) {
        // A failed fetch leaves the view's current background unchanged.
        if (bitmap != null) {
            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) bitmap));
        }
    }
}
