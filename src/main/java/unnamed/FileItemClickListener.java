/*
 * Click handler for one file-list row, bound to the row's position when the view is built. Row 0
 * climbs to the parent of the path stored there. Any other row opens a directory, or asks for
 * confirmation before FileOpenListener gets a file's path.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2123653.FileListActivity;

import java.io.File;

final class FileItemClickListener implements View.OnClickListener {
	final FileListAdapter adapter;
	private int position;

	FileItemClickListener(FileListAdapter fileListAdapter, int position) {
		this.adapter = fileListAdapter;
		this.position = position;
	}

	public final void onClick(View view) {
		int i = position;
		// A stale position past the end of the current path list is ignored.
		if (FileListActivity.getPaths(this.adapter.activity).size() > position) {
			if (position == 0) {
				File file = new File((String) FileListActivity.getPaths(this.adapter.activity).get(i));
				// At the filesystem root getParent() is null, so a click on row 0 does nothing.
				if (file.getParent() != null) {
					FileListActivity.showDirectory(this.adapter.activity, file.getParent(), file.getParentFile().listFiles());
				}
			} else {
				File file = new File((String) FileListActivity.getPaths(this.adapter.activity).get(i));
				if (file.isDirectory()) {
					FileListActivity.showDirectory(this.adapter.activity, file.getAbsolutePath(), file.listFiles());
				} else {
					String fitem = (String) FileListActivity.getPaths(this.adapter.activity).get(i);
					new AlertDialog.Builder(view.getContext()).setIcon(2130837615).setTitle(2131165219).setMessage(2131165363)
							.setPositiveButton(2131165216, new FileOpenListener(this, fitem)).setNegativeButton(2131165217, new FileDialogCancelListener(this)).show();
				}
			}
		}
	}
}
