/*
 * Shows the About dialog for the menu's activity, reading the installed version name from the
 * package manager first.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2123653.R;

/**
 * Option "About": the app name and version.
 */
final class OpenAboutListener implements View.OnClickListener {
    private MenuAdapter adapter;

    OpenAboutListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        String version = "";
        try {
            // Any failure in the package lookup is swallowed and leaves version as "", so the
            // dialog still opens with nothing after the colon.
            version = adapter.activity.getPackageManager().getPackageInfo(adapter.activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        // The message puts the app title on the first line and the version label with its value on
        // the second.
        new AlertDialog.Builder(adapter.activity).setIcon(2130837615).setTitle(R.string.menu_about)
                .setMessage(adapter.activity.getString(R.string.ServerTitle) + "\n" + adapter.activity.getString(R.string.versionname) + "：" + version)
                .setPositiveButton(2131165220, new DialogNoOpListener(adapter.activity)).show();
    }
}
