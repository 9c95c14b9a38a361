package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.R;

/**
 * Shows the pressed colour on a full-list row and restores its alternating colour when the touch
 * ends. Returns false so the row's click listener still fires.
 */
final class RowTouchListener implements View.OnTouchListener
{
	private CListFullAdapter adapter;
	private int position;

	RowTouchListener(CListFullAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View view, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(view.getResources().getColor(2131230762));
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
			view.setBackgroundColor(view.getResources().getColor(position % 2 == 1 ? R.color.item_highlight : R.color.item_default));
		return false;
	}
}
