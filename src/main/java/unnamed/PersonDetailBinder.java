/*
 * Data callback that, when notified, starts loading the person detail page view with the view's
 * own activity.
 */
package unnamed;

import cn.ralrotra.client2123653.view.PersonDetailPageView;

public final class PersonDetailBinder implements DataCallback
{
    private PersonDetailPageView view;

    public PersonDetailBinder(PersonDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onData()
    {
        PersonDetailPageView.startLoad(view, PersonDetailPageView.getActivity(view));
    }
}
