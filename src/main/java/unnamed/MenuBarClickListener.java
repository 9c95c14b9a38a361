/*
 * Click handler that toggles the menu bar each time the bound view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	private BaseMenuBar menuBar;

	public MenuBarClickListener(BaseMenuBar menubar) {
		menuBar = menubar;
	}

	@Override
	public final void onClick(View v) {
		menuBar.toggle();
	}
}
