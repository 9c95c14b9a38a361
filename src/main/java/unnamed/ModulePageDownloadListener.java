/*
 * Intercepts downloads in a module page and asks the user first. The dialog's positive button
 * opens the URL through ModulePageDownloadConfirmListener, and its negative button goes to
 * ModulePageDownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2123653.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
    public ModulePageDownloadListener(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onDownloadStart(String url, String useragent, String contentDisposition,
            String mimetype, long contentLength)
    {
        new AlertDialog.Builder(
           ModulePageView.getActivity(this.view)).setIcon(2130837615).setTitle(2131165219).setMessage(2131165362).setPositiveButton(2131165216, new ModulePageDownloadConfirmListener(this, url)).setNegativeButton(2131165217, new ModulePageDownloadCancelListener(this)).show();
    }

    /**
     * Package-visible so the confirm listener can reach the activity.
     */
    final ModulePageView view;
}
