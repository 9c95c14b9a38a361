/*
 * Runs on the UI thread after a person detail load fails and shows the shared load-error dialog
 * for the page's activity.
 */
package unnamed;

import cn.ralrotra.client2123653.view.PersonDetailPageView;

/**
 * Shows the person detail load error: retry loads again, cancel closes the activity.
 */
final class PersonErrorDialogRunnable implements Runnable
{
    private final PersonDetailLoader loader;
    private final Exception exception;

    PersonErrorDialogRunnable(PersonDetailLoader loader, Exception exception)
    {
        this.loader = loader;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
        // The retry callback shows the progress dialog again and starts the same loader object on
        // a new background thread.
        AppUtils.showLoadError(PersonDetailPageView.getActivity(loader.view), exception, new Runnable()
        {
            @Override
            public final void run()
            {
                PersonDetailPageView.getProgressDialog(loader.view).show();
                new Thread(loader).start();
            }
        });
    }
}
