/*
 * Forwards every gallery selection position to the module controller's selectPage, so the
 * controller tracks whichever item the gallery currently shows; a cleared selection is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2123653.component.ModulePageLayout;

public final class GallerySelectionListener implements
android.widget.AdapterView.OnItemSelectedListener {
	private ModuleGalleryLayout controller;

	public GallerySelectionListener(final ModulePageLayout look,
			final ModuleGalleryLayout g) {
		controller = g;
	}

	public final void onItemSelected(final AdapterView adapterview,
			final View view, final int position, final long id) {
		controller.selectPage(position);
	}

	public final void onNothingSelected(final AdapterView adapterview) {
	}
}
