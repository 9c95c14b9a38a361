/*
 * A null return is the failure signal: the caught exception goes into error, and onPostExecute
 * reads error only in that case. The file name depends only on the URL, so syncing the same source
 * twice writes over the same file.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client2123653.ImageViewerActivity;
import cn.ralrotra.client2123653.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The viewer's "sync" action: saves the shown source to the app's files folder in the background
 * and reports the saved path, or the error, on the UI thread.
 */
final class ViewerSyncTask extends AsyncTask {

	private ImageViewerActivity activity;
	private String sourceId;
	private Exception error;

	ViewerSyncTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	protected final Object doInBackground(Object... params) {
		try {
			String url = AppUtils.getImageUrl(this.activity, this.sourceId, 0, 0);
			File dir = this.activity.getExternalFilesDir(null);
			// getExternalFilesDir returns null when shared storage is not available, so the files
			// go to internal storage instead.
			if (dir == null) {
				dir = this.activity.getFilesDir();
			}
			File file = new File(dir, DisplayUtils.hash(url));
			InputStream in = new URL(url).openStream();
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8 KB chunks and stops once read returns no bytes, which is -1 at the
				// end of the stream.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				// The finally block closes both streams whether or not the copy throws, and out is
				// closed before the path is returned.
				out.close();
				in.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			this.error = e;
			return null;
		}
	}

	protected final void onPostExecute(Object result) {
		if (result != null) {
			Toast.makeText(this.activity, this.activity.getString(R.string.sync_done) + result, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this.activity, this.activity.getString(R.string.tip_error) + ": " + this.error.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
