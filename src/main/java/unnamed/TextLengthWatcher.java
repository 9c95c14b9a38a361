/*
 * Watches the input layout's edit text, shows the current length plus a suffix string in its text
 * view, and cuts the text back to 140 characters when it grows longer.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2123653.view.ActionView;

public final class TextLengthWatcher implements TextWatcher {
	private ActionView actionView;
	private InputLayout layout;

	public TextLengthWatcher(ActionView actionView, InputLayout layout) {
		this.actionView = actionView;
		this.layout = layout;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// On overflow, setText below runs this method again, which redraws the count at 140; the
		// red color set after that call remains.
		layout.textView.setText(layout.editText.getText().length() + actionView.getResources().getString(2131165209));
		// input is limited to 140 characters
		if (layout.editText.getText().length() > 140) {
			layout.editText.setText(layout.editText.getText().subSequence(0, 140));
			layout.textView.setTextColor(Color.RED);
		} else {
			layout.textView.setTextColor(actionView.getResources().getColor(2131230756));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void afterTextChanged(Editable s) {
		if (layout.editText.getText().length() > 140) {
			layout.editText.getText().subSequence(0, 140);
		}
	}
}
