package unnamed;

import cn.ralrotra.client2123653.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Loops every three seconds until its thread is interrupted. enabled true means stepping backward.
 */
public final class AutoPlayTask implements Runnable {

	private ModuleGalleryLayout controller;
	private ArrayList items;


	public AutoPlayTask(ModulePageLayout look, ModuleGalleryLayout m, ArrayList items) {
		controller = m;
		this.items = items;
	}

	public final void run() {
		// scroll back and forth every three seconds, turning at either end
		while (true) {
			try {
				Thread.sleep(3000L);
			}
			catch (final InterruptedException e) {
				// the page was closed or reloaded
				return;
			}
			// The position is read before scrolling, so the turn comes one tick after reaching
			// either end.
			final int index = controller.gallery.getSelectedItemPosition();
			if (controller.enabled) {
				controller.gallery.scrollToPrevious();
				if (index <= 0) {
					controller.enabled = !controller.enabled;
				}
			}
			else {
				controller.gallery.scrollToNext();
				if (index >= items.size() - 1) {
					controller.enabled = !controller.enabled;
				}
			}
		}
	}
}
