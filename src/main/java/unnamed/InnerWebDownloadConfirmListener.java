/*
 * Handles the confirm button of the download prompt. The download URL is passed to an ACTION_VIEW
 * intent, started from the activity of the InnerWebView held by the InnerWebDownloadListener that
 * built the prompt.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2123653.view.InnerWebView;

final class InnerWebDownloadConfirmListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        InnerWebView.getActivity(downloadListener.webView).startActivity(intent);
    }

    InnerWebDownloadConfirmListener(InnerWebDownloadListener dl, String url)
    {
        this.downloadListener = dl;
        this.url = url;
    }

    private InnerWebDownloadListener downloadListener;
    private String url;
}
