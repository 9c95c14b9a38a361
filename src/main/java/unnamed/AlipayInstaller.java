package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.ralrotra.client2123653.PaylistActivity;
import cn.ralrotra.client2123653.R;

import java.io.File;

/**
 * Installs the missing Alipay client: ApkDownloader fetches the installer and then runs this on
 * the UI thread, which closes the spinner and opens the package installer. The user then taps the
 * pay row again.
 */
final class AlipayInstaller implements Runnable {

	AlipayInstaller(PaylistActivity activity) {
		this.context = activity;
	}

	public final void run() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
		try {
			if (this.apkPath == null) {
				throw new Exception(this.context.getString(R.string.payment_alipay_download_failed));
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(this.apkPath)), "application/vnd.android.package-archive");
			this.context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this.context, this.context.getString(R.string.tip_error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	Context context;
	ProgressDialog progressDialog;
	/** The downloaded installer, or null when the download failed. */
	String apkPath;
}
