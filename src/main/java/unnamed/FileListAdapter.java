/*
 * List adapter for FileListActivity's browser. Each row shows a name, an icon and alternating
 * background colors, and a plain file also shows its last-modified time and size. Row 0 is a fixed
 * label for going up. Later rows read their file from the activity's path list at the same
 * position, so that list and this adapter's list must stay index-aligned. Each bound row gets new
 * touch and click listeners carrying its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.FileListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class FileListAdapter extends BaseAdapter {

	final FileListActivity activity;
	private LayoutInflater inflater;
	/**
	 * Backs getCount and getItem; in getView an item is only checked for null, and the file shown
	 * comes from the activity's path list.
	 */
	private ArrayList files;
	private int layoutId;

	public FileListAdapter(FileListActivity activity, Context context, ArrayList files) {
		this.activity = activity;
		this.files = files;
		this.layoutId = 2130903073;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	public final int getCount() {
		return this.files.size();
	}

	public final Object getItem(int position) {
		return this.files.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, which is why both branches below set the date field's visibility
		// themselves.
		if (convertView == null) {
			convertView = this.inflater.inflate(this.layoutId, parent, false);
		}
		String item = (String) this.files.get(position);
		if (item != null) {
			// Odd and even rows get different colors, so rows 0, 2 and 4 share one color.
			if (position % 2 == 1) {
				convertView.setBackgroundColor(convertView.getResources().getColor(2131230752));
			} else {
				convertView.setBackgroundColor(convertView.getResources().getColor(2131230753));
			}
			convertView.setOnTouchListener(new FileItemTouchListener(this, position));
			TextView t1 = (TextView) convertView.findViewById(2131296425);
			t1.setVisibility(View.VISIBLE);
			if (position > 0) {
				File file = new File((String) FileListActivity.getPaths(this.activity).get(position));
				if (file.isDirectory()) {
					((ImageView) convertView.findViewById(2131296435)).setImageDrawable(convertView.getResources().getDrawable(2130837618));
					convertView.findViewById(2131296438).setVisibility(View.GONE);
				} else {
					((ImageView) convertView.findViewById(2131296435)).setImageDrawable(convertView.getResources().getDrawable(2130837620));
					TextView ft = (TextView) convertView.findViewById(2131296438);
					Date d = new Date(file.lastModified());
					Calendar cl = Calendar.getInstance();
					cl.setTime(d);
					// Calendar months count from 0, hence the +1; month, day, hour and minute are
					// padded to two digits, so minute 7 prints as 07.
					String modifyDate = String.format("%1$4d-%2$02d-%3$02d %4$02d:%5$02d", new Object[] { Integer.valueOf(cl.get(Calendar.YEAR)), Integer.valueOf(cl.get(Calendar.MONTH) + 1),
							Integer.valueOf(cl.get(Calendar.DAY_OF_MONTH)), Integer.valueOf(cl.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(cl.get(Calendar.MINUTE)) });
					long fLen = file.length();
					// The unit is picked by magnitude and rounded down by integer division: 500
					// prints as a plain count with a suffix, 5000 as 4KB, and 3145728 as 3MB.
					String fileLenFormat = fLen < 1024 ? String.format("%d字节", new Object[] { Long.valueOf(fLen) })
							: ((fLen >= 1024) && (fLen < 1048576)) ? String.format("%dKB", new Object[] { fLen / 1024 }) : fLen >= 1048576 ? String.format("%dMB", new Object[] { fLen / 1024 / 1024 }) : "";
					ft.setText(modifyDate + "    " + fileLenFormat);
					ft.setVisibility(View.VISIBLE);
				}
				t1.setText(file.getName());
			} else {
				((ImageView) convertView.findViewById(2131296435)).setImageDrawable(convertView.getResources().getDrawable(2130837619));
				t1.setText(2131165315);
				convertView.findViewById(2131296438).setVisibility(View.GONE);
			}
			t1.setMinLines(2);
			convertView.findViewById(2131296436).setVisibility(View.GONE);
			convertView.setOnClickListener(new FileItemClickListener(this, position));

		}
		return convertView;
	}

}
