/*
 * Negative-button handler of the module load error dialog: it closes the activity that hosts the
 * failed module page view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.view.ModulePageView;

final class CloseActivityListener implements DialogInterface.OnClickListener
{
    private ErrorDialogRunnable runnable;

    CloseActivityListener(ErrorDialogRunnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ModulePageView.getActivity(runnable.loadTask.view).finish();
    }
}
