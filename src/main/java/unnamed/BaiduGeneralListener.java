/*
 * Reports map SDK callbacks: each one is logged through AppUtils.debug. A network callback always
 * shows a long toast with the network_error text from the application singleton. A permission
 * callback with code 0 shows the same toast and clears the application's permissionGranted flag.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2123653.MyApplication;
import cn.ralrotra.client2123653.R;

import com.baidu.mapapi.MKGeneralListener;

public final class BaiduGeneralListener implements MKGeneralListener {
	
	public final void onGetNetworkState(int error) {
		AppUtils.debug("MyGeneralListener", "onGetNetworkState error is " + error);
		Toast.makeText(
				MyApplication.instance.getApplicationContext(), 
				MyApplication.instance.getString(R.string.network_error), 
				Toast.LENGTH_LONG).show();
	}

	public final void onGetPermissionState(int iError) {
		AppUtils.debug("MyGeneralListener", "onGetPermissionState error is " + iError);
		// Only code 0 is acted on; any other permission code is just logged and leaves
		// permissionGranted as it was.
		if (iError == 0) {
			Toast.makeText(
					MyApplication.instance.getApplicationContext(),
					MyApplication.instance.getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
			MyApplication.instance.permissionGranted = false;
		}
	}

}
