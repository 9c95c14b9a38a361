/*
 * Carries a load task and a failed page result; when run, it shows that result in the module page
 * view's result dialog.
 */
package unnamed;

import cn.ralrotra.client2123653.view.ModulePageView;

final class ModuleResultPoster implements Runnable
{
    private PageResult result;
    private ModuleLoadTask loadTask;

    ModuleResultPoster(ModuleLoadTask loadTask, PageResult result)
    {
        this.loadTask = loadTask;
        this.result = result;
    }

    @Override
    public final void run()
    {
        loadTask.view.showResultDialog(ModulePageView.getActivity(loadTask.view), result);
    }
}
