/*
 * Click handler that starts the system camera and has it write the photo to a fixed file in the
 * app's external files folder, with the answer coming back under request code 1. When external
 * storage is not mounted, a cancelable dialog shows a message followed by the storage state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import cn.ralrotra.client2123653.MyApplication;
import cn.ralrotra.client2123653.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener {
	private ActionView actionView;

	public CameraCaptureClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View view) {
		String externalStorageState = Environment.getExternalStorageState();
		if (externalStorageState.equals("mounted")) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(actionView).getPackageName() + "/files/" + "camera.jpg";
			File file = new File(path);
			// A failure to create the file is logged only when a flag string resource equals "1";
			// the camera intent is still sent.
			try {
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
			} catch (IOException e) {
				if (MyApplication.instance.getString(2131165524).equals("1")) {
					Log.e("ZhuiDebug", "Could not create file.", e);
				}
			}
			AppUtils.debug("ZhuiDebug", path);
			Uri fromFile = Uri.fromFile(file);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// The output extra makes the camera app write the full image to this file URI.
			intent.putExtra("output", fromFile);
			ActionView.getActivity(actionView).startActivityForResult(intent, 1);
		} else {
			new AlertDialog.Builder(ActionView.getActivity(actionView)).setMessage(ActionView.getActivity(actionView).getString(2131165361) + externalStorageState).setCancelable(true).create().show();
		}
	}
}
