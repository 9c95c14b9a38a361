/*
 * Sets the colour of the child view tagged mText to one colour resource while the view holds
 * focus, and to another when it loses focus.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2123653.component.ImgTxtButton;

public final class ImgTxtButtonFocusListener implements
		View.OnFocusChangeListener {
	/**
	 * The button argument is not stored.
	 */
	public ImgTxtButtonFocusListener(ImgTxtButton button) {
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus)
			((TextView) view.findViewWithTag("mText"))
					.setTextColor(view.getResources().getColor(2131230786));
		else
			((TextView) view.findViewWithTag("mText"))
					.setTextColor(view.getResources().getColor(2131230785));
	}
}
