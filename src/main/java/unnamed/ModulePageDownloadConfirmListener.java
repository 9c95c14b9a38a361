/*
 * Confirm button of the module page's download prompt. The download URL goes into an ACTION_VIEW
 * intent, started from the activity of the ModulePageView held by the ModulePageDownloadListener
 * that built the prompt.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2123653.view.ModulePageView;

final class ModulePageDownloadConfirmListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        ModulePageView.getActivity(downloadListener.view).startActivity(intent);
    }

    ModulePageDownloadConfirmListener(ModulePageDownloadListener listener, String url)
    {
        this.downloadListener = listener;
        this.url = url;
    }

    private ModulePageDownloadListener downloadListener;
    private String url;
}
