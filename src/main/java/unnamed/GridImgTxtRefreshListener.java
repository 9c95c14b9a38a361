/*
 * Action callback that hands the image-and-text grid view's current page result to its activity's
 * updateData.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListGridImgTxtView;

public final class GridImgTxtRefreshListener implements ActionCallback {

    private CListGridImgTxtView gridView;

    public GridImgTxtRefreshListener(CListGridImgTxtView listView) {
        gridView = listView;
    }

    @Override
    public final void onAction() {
        CListGridImgTxtView.getActivity(gridView).updateData(CListGridImgTxtView.getPageResult(gridView));
    }
}
