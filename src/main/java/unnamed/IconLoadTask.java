/*
 * Background task that loads an icon from a URL, reading a cached PNG from app-private storage
 * when one exists, otherwise downloading, scaling and caching it. On the UI thread a loaded bitmap
 * is shown, made clickable and the icon flagged as loaded. The owner's latch is counted down even
 * when loading failed, so waiters are always released.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2123653.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
	private Context context;
	private ImageView imageView;
	ArrayList items;
	final main owner;

	public IconLoadTask(main activity, Context context, ImageView imageView, ArrayList items) {
		super();
		owner = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	@Override
	protected final Object doInBackground(Object[] os) {
		return loadBitmap((String[])os);
	}

	@Override
	protected final void onPostExecute(Object bitmap) {
		Bitmap bitmap1 = (Bitmap)bitmap;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap1);
			imageView.setOnClickListener(new IconClickListener(this));
			main.setIconLoaded(owner, true);
		}
		main.getIconLatch(owner).countDown();
	}

	private Bitmap loadBitmap(String[] strings) {
		Bitmap bitmap1;

		try {
			String url = strings[0];
			// The cache name comes from a hash of the URL, so each distinct URL gets its own file.
			String cacheFile = "ZHUI_ICONCACHE_" + DisplayUtils.hash(url) + ".png";
			if (owner.getFileStreamPath(cacheFile).exists()) {
				bitmap1 = BitmapFactory.decodeFile(owner.getFileStreamPath(cacheFile).getAbsolutePath());
			} else {
				Bitmap bitmap = HttpClient.fetchBitmap(context, url);
				int height = bitmap.getHeight();
				int width = bitmap.getWidth();
				// scale to 60% of the screen width, keeping the aspect ratio
				int i = owner.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				// Example: on a 480-pixel-wide screen the target width is 288, so a 200x100
				// download becomes 288x144.
				bitmap1 = Bitmap.createScaledBitmap(bitmap, i, height * i / width, true);
				bitmap.recycle();
				FileOutputStream fos = owner.openFileOutput(cacheFile, 0);
				bitmap1.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			bitmap1 = null;
		}
		return bitmap1;
	}
}
