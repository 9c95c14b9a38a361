package cn.ralrotra.client2123653;

import android.os.Bundle;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListLayout;

/**
 * File browser for an action form: starts at "/", row 0 goes up a level, folders open, and a
 * confirmed file is returned as the result's data Uri.
 */
public class FileListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FileListLayout(this, this));
	}

	public static ArrayList getPaths(FileListActivity a) { return a.paths; }

	/**
	 * Lists one folder. Index 0 is the "up" row and holds the folder itself; the other entries are
	 * its files, with names and paths kept aligned.
	 */
	public static void showDirectory(FileListActivity a, String path, File[] files) {
		ArrayList names = new ArrayList();
		ArrayList paths = new ArrayList();
		names.add("..");
		paths.add(path);
		if (files != null) {
			for (File file : files) {
				names.add(file.getName());
				paths.add(file.getAbsolutePath());
			}
		}
		a.paths = paths;
		a.listView.setAdapter(new FileListAdapter(a, a, names));
	}

	public ListView listView;
	private ArrayList paths = new ArrayList();
}
