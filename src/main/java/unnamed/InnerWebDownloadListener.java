/*
 * Intercepts downloads from the embedded browser and asks the user first. The dialog's positive
 * button opens the URL through InnerWebDownloadConfirmListener, and its negative button is wired
 * to InnerWebDownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2123653.view.InnerWebView;

public final class InnerWebDownloadListener implements DownloadListener  {
    @Override
    public final void onDownloadStart(String url, String useragent, String contentDisposition, String mimetype, long contentLength)
    {
        new AlertDialog.Builder(
           InnerWebView.getActivity(this.webView)).setIcon(2130837615).setTitle(2131165219).setMessage(2131165362).setPositiveButton(2131165216, new InnerWebDownloadConfirmListener(this, url)).setNegativeButton(2131165217, new InnerWebDownloadCancelListener(this)).show();
    }

    public InnerWebDownloadListener(InnerWebView wv) {
        this.webView = wv;
    }

    /**
     * Package-visible so the confirm listener can reach the activity through it.
     */
    final InnerWebView webView;
}
