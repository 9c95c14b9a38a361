/*
 * Editor action listener that never consumes an action; returning false leaves the text view's
 * default handling in place.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2123653.view.ActionView;

public final class EditorActionNoOp2 implements TextView.OnEditorActionListener {
	public EditorActionNoOp2(ActionView actionView) {
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

}
