package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2123653.FileListActivity;

import java.io.File;

/**
 * Confirms the chosen file: returns it as the result's data Uri and closes the file list.
 */
final class FileOpenListener implements DialogInterface.OnClickListener {

	private FileItemClickListener owner;
	private String path;

	FileOpenListener(FileItemClickListener owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	public final void onClick(DialogInterface dialog, int which) {
		FileListActivity activity = this.owner.adapter.activity;
		activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(this.path))));
		activity.finish();
	}
}
