/*
 * Click handler that reloads the current page of the browser held inside the given InnerWebView.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.InnerWebView;

public final class InnerWebReloadListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        InnerWebView.getWebView(webView).reload();
    }

    public InnerWebReloadListener(InnerWebView wv) {
        this.webView = wv;
    }

    private InnerWebView webView;
}
