/*
 * Linear layout that inflates a fixed resource into itself and exposes its check box; the action
 * view argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.view.ActionView;

public final class CheckBoxLayout extends LinearLayout {
	public CheckBox checkBox;

	public CheckBoxLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, 2130903041, this);
		checkBox = (CheckBox) findViewById(2131296265);
	}
}
