/*
 * Changes the colour of the child view tagged mText to one resource on ACTION_DOWN and back to
 * another on ACTION_UP.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2123653.component.ImgTxtButton;

public final class ImgTxtButtonTouchListenerB implements
		View.OnTouchListener {
	public ImgTxtButtonTouchListenerB(ImgTxtButton button) {
	}

	public final boolean onTouch(View view, MotionEvent event) {
		// Other actions, such as MOVE, leave the current colour in place.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			((TextView) view.findViewWithTag("mText"))
					.setTextColor(view.getResources().getColor(2131230786));
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			((TextView) view.findViewWithTag("mText"))
					.setTextColor(view.getResources().getColor(2131230785));
		}
		// Returning false leaves the event unconsumed, so the view's normal click handling still
		// runs.
		return false;
	}
}
