/*
 * Touch listener that never consumes events. onTouch always returns false, so the view's normal
 * touch handling runs; the grid view passed in is not kept.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.view.CListGridView;

public final class CListGridTouchListener implements View.OnTouchListener
{
	public CListGridTouchListener(CListGridView listView)
	{
	}

	public final boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
}
