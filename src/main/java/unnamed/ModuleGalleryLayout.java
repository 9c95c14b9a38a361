/*
 * Inflates a layout holding a gallery, a container and a page indicator, and exposes the gallery
 * and indicator to the caller. The indicator starts visible and the container hidden. selectPage
 * only moves the indicator, so it stays in step with the gallery only if called each time the page
 * changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.component.ModulePageLayout;
import cn.ralrotra.client2123653.component.MyGallery;
import cn.ralrotra.client2123653.component.PointPageView;

public final class ModuleGalleryLayout extends LinearLayout {
    private RelativeLayout container;
    public PointPageView pageIndicator;
    public MyGallery gallery;
    /**
     * Starts true and is not changed in this class.
     */
    boolean enabled = true;

    public ModuleGalleryLayout(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903091, this);
        gallery = (MyGallery) findViewById(2131296486);
        container = (RelativeLayout) findViewById(2131296487);
        pageIndicator = (PointPageView) findViewById(2131296488);
        pageIndicator.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        // A spacing of -1 pixel makes neighbouring gallery items overlap by one pixel.
        gallery.setSpacing(-1);
    }

    public final void selectPage(int page) {
        pageIndicator.setPageIndex(page);
    }
}
