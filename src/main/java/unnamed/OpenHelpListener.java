/*
 * Shows the account help dialog: its positive button gives this listener to ManageAccountListener,
 * and its negative button closes through DialogNoOpListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2123653.R;

/**
 * Option "Help": the account help dialog, whose positive button opens account management.
 */
final class OpenHelpListener implements View.OnClickListener {
    /**
     * Package-visible and final because the positive button's listener receives this object rather
     * than the activity.
     */
    final MenuAdapter host;

    OpenHelpListener(MenuAdapter host) {
        this.host = host;
    }

    public final void onClick(View v) {
        new AlertDialog.Builder(host.activity).setIcon(2130837615).setTitle(2131165219)
                .setMessage(R.string.help_account)
                .setPositiveButton(R.string.manageuser_hint, new ManageAccountListener(this))
                .setNegativeButton(2131165220, new DialogNoOpListener(host.activity)).show();
    }
}
