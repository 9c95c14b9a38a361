package unnamed;

import cn.ralrotra.client2123653.view.PersonDetailPageView;

/**
 * Runs on the UI thread and shows the failure menu for a failed person detail result.
 */
final class PersonResultPoster implements Runnable
{
    private PersonDetailLoader loader;
    private PageResult result;

    PersonResultPoster(PersonDetailLoader loader, PageResult result)
    {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run()
    {
        loader.view.showFailureMenu(PersonDetailPageView.getActivity(loader.view), result);
    }
}
