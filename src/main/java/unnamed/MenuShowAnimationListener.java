/*
 * Tracks the menu bar's show animation: the bar is marked animating when it starts, and at the end
 * it is marked shown before the animating flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2123653.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuShowAnimationListener(BaseMenuBar menubar) {
		menuBar = menubar;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}
}
