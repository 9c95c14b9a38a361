/*
 * Loads the module page for the view's URL and extra, with the view's loading flag allowing at
 * most one load at a time. A failed result is posted to the view's handler as a result dialog, and
 * a success is shown at once. An exception clears the flag and posts an error dialog that offers a
 * retry.
 */
package unnamed;

import cn.ralrotra.client2123653.view.ModulePageView;

public final class ModuleLoadTask implements Runnable
{
    final ModulePageView view;

    public ModuleLoadTask(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run()
    {
        try{
            if(!ModulePageView.isLoading(view))
            {
                ModulePageView.setLoading(view, true);
                ModulePageView.setPageData(view, AppUtils.loadModule(ModulePageView.getActivity(view), ModulePageView.getUrl(view), ModulePageView.getExtra(view)));
                if(!ModulePageView.getPageData(view).result.success){
                    PageResult pageresult = ModulePageView.getPageData(view).result;
                    ModulePageView.getHandler(view).post(new ModuleResultPoster(this, pageresult));
                }else{
                    ModulePageView.showContent(view);
                    ModulePageView.getProgressDialog(view).dismiss();
                }
            }
        } catch(Exception exception) {
            exception.printStackTrace();
            ModulePageView.setLoading(view, false);
            ModulePageView.getProgressDialog(view).dismiss();
            ModulePageView.getHandler(view).post(new ErrorDialogRunnable(this, exception));
        }
    }
}
