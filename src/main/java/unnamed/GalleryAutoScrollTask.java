package unnamed;

import cn.ralrotra.client2123653.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * Loops on the thread that runs it until that thread is interrupted.
 */
public final class GalleryAutoScrollTask implements Runnable {

	private GalleryLayout galleryView;
	private ArrayList items;
	private ColumnStyle config;


	public GalleryAutoScrollTask(ModulePageLayout look, GalleryLayout view, ArrayList items,
			ColumnStyle config) {
		galleryView = view;
		this.items = items;
		this.config = config;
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

			// The direction flag flips at position 0 and near the end.
			if (galleryView.scrollingBackward) {
				galleryView.gallery.scrollToPrevious();
				if (galleryView.gallery.getSelectedItemPosition() <= 0) {
					galleryView.scrollingBackward = !galleryView.scrollingBackward;
				}
			}
			else {
				galleryView.gallery.scrollToNext();
				// With several columns the turn comes earlier: 10 items and 3 columns turn at
				// position 6.
				if (galleryView.gallery.getSelectedItemPosition() >= items
						.size()
						- 1
						- (config.columns > 1 ? config.columns
								: 0)) {
					galleryView.scrollingBackward = !galleryView.scrollingBackward;
				}
			}
		}
	}
}
