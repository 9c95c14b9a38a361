package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a pressed colour on a file row and restores the row's alternating colour when the touch
 * ends. It returns false, so the row's click listener still fires.
 */
final class FileItemTouchListener implements View.OnTouchListener {

	private FileListAdapter adapter;
	private int position;

	FileItemTouchListener(FileListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(2131230762));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			view.setBackgroundColor(view.getResources().getColor(this.position % 2 == 1 ? 2131230752 : 2131230753));
		}
		return false;
	}
}
