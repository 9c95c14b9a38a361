/*
 * Applies a tapped action to the gallery view. It first records the action through selectAction,
 * then closes the action list, both on the view that owns the adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CListGalleryView;

final class GalleryOptionClickListener implements View.OnClickListener {
    private ActionItem item;
    private GalleryOptionAdapter adapter;

    GalleryOptionClickListener(final GalleryOptionAdapter adapter,
            ActionItem s) {
        this.adapter = adapter;
        item = s;
    }

    @Override
    public final void onClick(final View v) {
        CListGalleryView.selectAction(adapter.gridView, item);
        CListGalleryView.closeActionList(adapter.gridView);
    }
  }
