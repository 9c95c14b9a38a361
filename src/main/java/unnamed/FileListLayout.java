/*
 * Root view of the file browser: inflates its layout into itself, gives the inner ListView to
 * FileListActivity, calls setTitleBar with nulls, then lists the filesystem root.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.FileListActivity;

import java.io.File;

public final class FileListLayout extends RelativeLayout {

	public FileListLayout(FileListActivity activity, Context context) {
		super(context);
		((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2130903051, this, true);
		activity.listView = ((ListView) findViewById(2131296307));
		activity.setTitleBar(null, null);
		FileListActivity.showDirectory(activity, "/", new File("/").listFiles());
	}

}
