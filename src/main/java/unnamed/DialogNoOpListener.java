/*
 * A dialog click listener that ignores every click and its constructor argument, so attaching it
 * adds no behaviour of its own.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2123653.BaseActivity;

public final class DialogNoOpListener implements DialogInterface.OnClickListener
{
    public DialogNoOpListener(BaseActivity activity){
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){
    }

}
