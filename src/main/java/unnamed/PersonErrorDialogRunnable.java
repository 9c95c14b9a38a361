package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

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
        try
        {
            new AlertDialog.Builder(PersonDetailPageView.getLoader(loader.view)).setIcon(2130837615).setTitle(2131165219).setMessage(exception.getMessage()).setPositiveButton(2131165218, new RetryListener()).setNegativeButton(2131165220, new CancelListener()).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private final class RetryListener implements DialogInterface.OnClickListener
    {
        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
            PersonDetailPageView.getProgressDialog(loader.view).show();
            new Thread(loader).start();
        }
    }

    private final class CancelListener implements DialogInterface.OnClickListener
    {
        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
            PersonDetailPageView.getLoader(loader.view).finish();
        }
    }
}
