/*
 * Background runnable that loads one page of a CListGridView's list and reports the outcome. It
 * marks the view as loading, stores the loaded page result on the view and clears the requesting
 * flag. It then posts a GridResultPoster to the view's handler when the result is unsuccessful, or
 * calls onLoadSuccess otherwise. If loading throws, it dismisses the progress dialog, clears
 * loading and posts a GridErrorDialog.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListGridView;

public final class GridLoadTask implements Runnable {
  final CListGridView gridView;

  public GridLoadTask(CListGridView listView) {
    this.gridView = listView;
  }

  @Override
  public final void run() {
    // 加载中
    CListGridView.setLoading(gridView, true);
    try {
      // The request, page index and cache flag are read when the thread runs, so callers must set
      // them before starting the thread.
      CListGridView.setPageResult(gridView, AppUtils.loadList(CListGridView.getActivity(gridView), CListGridView.getRequest(gridView), "", CListGridView.getPageIndex(gridView), 0, CListGridView.getUseCache(gridView)));
      CListGridView.setRequesting(gridView, false);
      if(!CListGridView.getPageResult(gridView).result.success){
        final PageResult info = CListGridView.getPageResult(gridView).result;
        final String errmsg = CListGridView.getPageResult(gridView).result.message;
        // 下载失败
        CListGridView.getHandler(gridView).post(new GridResultPoster(this, info, errmsg));
        return;
      }else{
        CListGridView.onLoadSuccess(gridView);
      }
    } catch (Exception e) {
      CListGridView.getProgressDialog(gridView).dismiss();
      CListGridView.setLoading(gridView, false);
      CListGridView.getHandler(gridView).post(new GridErrorDialog(this, e));
    }
  }
}
