/*
 * Handles a click on a result dialog. Only when the result header reports success does the
 * request's uiControl value decide what happens to the owning activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2123653.main;

final class ResultDialogListener implements DialogInterface.OnClickListener {
    private ResultDialogTask holder;
    
    ResultDialogListener(ResultDialogTask holder) {
        this.holder = holder;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        if (this.holder.result.header.success) {

            // 1 finishes the activity, and 6 sets result 2 and then finishes. 7 returns to main
            // with CLEAR_TOP and SINGLE_TOP, while 8 returns with CLEAR_TOP only plus the RELOAD
            // extra. Other values leave the activity as it is.
            switch (this.holder.owner.request.uiControl) {
                case 1:
                    this.holder.owner.activity.finish();
                    break;
                case 6:
                    this.holder.owner.activity.setResult(2);
                    this.holder.owner.activity.finish();
                    break;
                case 7:
                    Intent intent = new Intent(this.holder.owner.activity,
                            main.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.holder.owner.activity.startActivity(intent);
                    break;
                case 8:
                    Intent intent2 = new Intent(
                            this.holder.owner.activity, main.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("RELOAD", true);
                    this.holder.owner.activity.startActivity(intent2);
            }

        }
    }
}
