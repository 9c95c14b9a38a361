/*
 * Handles a tap on a payment row according to the row's PayParams index. Index 2 shows a sending
 * progress dialog and runs PayTask. Index 1 first checks whether the Alipay client is installed:
 * if so it runs PayTask, otherwise it downloads an installer on a background thread. Other indexes
 * do nothing. The row position is fixed when the listener is built, and the item is looked up in
 * the adapter's items list on every click.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import cn.ralrotra.client2123653.PaylistActivity;
import cn.ralrotra.client2123653.R;

import java.util.List;

final class PayItemClickListener implements View.OnClickListener {
	
	private PayListAdapter adapter;
	private int position;

	PayItemClickListener(PayListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		switch (((PayParams) adapter.items.get(position)).index) {
			case 2: {
				// The dialog is handed to the activity through setProgressDialog before PayTask
				// starts, so it can be reached through the activity later.
				PaylistActivity.setProgressDialog(adapter.activity, 
						ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.wxpay_sending)));
				new PayTask(adapter.activity, adapter.activity.action, adapter.context, ((PayParams) adapter.items
						.get(position)).index).execute();
				break;
			}
			case 1: {
				AlipayInstaller alipayInstaller = new AlipayInstaller(adapter.activity);
				boolean isInstalled = false;
				PackageManager pm = alipayInstaller.context.getPackageManager();
				List paks = pm.getInstalledPackages(0);
				// Scans every installed package, comparing names without regard to case, and stops
				// at the first match.
				for (int i = 0; i < paks.size(); i++) {
					PackageInfo pak = (PackageInfo) paks.get(i);
					if (pak.packageName.equalsIgnoreCase("com.alipay.android.app")) {
						isInstalled = true;
						break;
					}
				}

				// Alipay client missing: download its installer first
				if (!isInstalled) {
					// The installer goes to temp.apk in the app's cache directory. ApkDownloader
					// receives the AlipayInstaller, which by then holds the progress dialog.
					String filePath = alipayInstaller.context.getCacheDir()
							.getAbsolutePath() + "/temp.apk";
					
					alipayInstaller.progressDialog = 
						AppUtils.showProgressDialog(alipayInstaller.context, 
										null, 
										alipayInstaller.context.getString(R.string.payment_alipay_downloading), 
										false);
					
					new Thread(new ApkDownloader(alipayInstaller, filePath)).start();
				}

				// When the client is missing, this click only starts the download and no PayTask
				// is run.
				if (isInstalled) {
					new PayTask(adapter.activity, adapter.activity.action, adapter.context, ((PayParams) adapter.items
							.get(position)).index).execute();
				}
			}
		}
	}
}
