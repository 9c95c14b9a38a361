package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.component.ModulePageLayout;
import cn.ralrotra.client2123653.component.MyGallery;

/**
 * Gallery module view with its top control panel hidden. scrollingBackward starts true, so
 * auto-scrolling moves backward first.
 */
public final class GalleryLayout extends LinearLayout {
	public MyGallery gallery;
	private RelativeLayout controls;
	boolean scrollingBackward = true;

	public GalleryLayout(final ModulePageLayout look, final Context context) {
		super(context);
		inflate(context, R.layout.module_gallery_view, this);
		gallery = (MyGallery) findViewById(R.id.gallery);
		controls = (RelativeLayout) findViewById(R.id.very_top_panel);
		controls.setVisibility(View.GONE);

		// Negative spacing makes neighbouring items overlap by one pixel.
		gallery.setSpacing(-1);
	}
}
