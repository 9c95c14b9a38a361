package unnamed;

import android.content.DialogInterface;

/**
 * The only button of the shake error dialog: closes it.
 */
final class ShakeErrorCancelListener implements DialogInterface.OnClickListener
{
    ShakeErrorCancelListener(ShakeErrorDialogTask task)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
