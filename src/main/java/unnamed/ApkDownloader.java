package unnamed;

import android.app.Activity;

import cn.ralrotra.client2123653.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the Alipay client installer (string alipay_apk_path on the server) to filePath, makes
 * it readable for the package installer and hands back to the AlipayInstaller on the UI thread.
 */
final class ApkDownloader implements Runnable {

	private AlipayInstaller installer;
	private String filePath;

	ApkDownloader(AlipayInstaller installer, String filePath) {
		this.installer = installer;
		this.filePath = filePath;
	}

	public final void run() {
		try {
			File file = new File(this.filePath);
			InputStream in = new URL(ServerConfig.getBaseUrl(this.installer.context, "") + this.installer.context.getString(R.string.alipay_apk_path)).openStream();
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			file.setReadable(true, false);
			this.installer.apkPath = this.filePath;
		} catch (Exception e) {
			e.printStackTrace();
			this.installer.apkPath = null;
		}
		((Activity) this.installer.context).runOnUiThread(this.installer);
	}
}
