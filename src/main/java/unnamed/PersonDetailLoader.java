/*
 * Loads the person detail page for the view's request. The view's loading flag guards it, so a
 * second run while one is in progress does nothing. On success the page's info content is shown.
 * On a failed result or an exception, the flag is cleared, the progress dialog is dismissed and a
 * result or error dialog is posted to the view's handler.
 */
package unnamed;

import cn.ralrotra.client2123653.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable
{
    final PersonDetailPageView view;

    public PersonDetailLoader(PersonDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        if(!PersonDetailPageView.isLoading(view))
        {
            PersonDetailPageView.setLoading(view, true);
            AppUtils.debug("AppDebug", "StartLoadingHtml");
            try{
                // zid, actionId and param come from the request, which is also passed whole. The
                // other literal arguments are fixed for this page.
                PersonDetailPageView.setPageData(view, AppUtils.loadPage(PersonDetailPageView.getActivity(view), PersonDetailPageView.getRequest(view).zid, PersonDetailPageView.getRequest(view).actionId, "", PersonDetailPageView.getRequest(view).param, 1, 0, "", "", 200, PersonDetailPageView.getRequest(view), true));
                AppUtils.debug("AppDebug", "EndLoadingHtml");
                if(!PersonDetailPageView.getPageData(view).result.success){
                    PageResult pageresult = PersonDetailPageView.getPageData(view).result;
                    // Cleared here too, so the menu's retry can pass the guard above.
                    PersonDetailPageView.setLoading(view, false);
                    PersonDetailPageView.getProgressDialog(view).dismiss();
                    PersonDetailPageView.getHandler(view).post(new PersonResultPoster(this, pageresult));
                }else{
                    PersonDetailPageView.showResult(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getPageData(view).info.content);
                    PersonDetailPageView.setLoading(view, false);
                    PersonDetailPageView.getProgressDialog(view).dismiss();
                }
            } catch(Exception exception) {
                exception.printStackTrace();
                PersonDetailPageView.setLoading(view, false);
                PersonDetailPageView.getProgressDialog(view).dismiss();
                // Posted rather than shown here, so the dialog is built on the handler's thread.
                PersonDetailPageView.getHandler(view).post(new PersonErrorDialogRunnable(this, exception));
            }
        }
    }
}
