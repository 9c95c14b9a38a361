/*
 * Action callback that hands the view's current page data to its activity's updateData, so the
 * activity works with whatever was loaded last.
 */
package unnamed;

import cn.ralrotra.client2123653.view.PersonDetailPageView;

public final class PersonDetailRefresher implements ActionCallback
{
    private PersonDetailPageView view;

    public PersonDetailRefresher(PersonDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onAction()
    {
        PersonDetailPageView.getActivity(view).updateData(PersonDetailPageView.getPageData(view));
    }
}
