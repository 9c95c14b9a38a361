/*
 * Data callback that asks the image-and-text grid view to reload, by passing the view to its
 * static reload.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListGridImgTxtView;

public final class GridImgTxtReloadListener implements DataCallback {
    private CListGridImgTxtView gridView;

    public GridImgTxtReloadListener(CListGridImgTxtView listView) {
        gridView = listView;
    }

    @Override
    public final void onData() {
        CListGridImgTxtView.reload(gridView);
    }
}
