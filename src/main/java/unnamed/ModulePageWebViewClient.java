/*
 * Drives page loading for a ModulePageView's browser. It logs starts, cancels loads that hit SSL
 * errors, and decides which URLs leave the browser. When a page finishes, it turns image loading
 * on, shows the browser, clears the view's loading flag, syncs cookies and starts a
 * PageFinishedTask for the URL.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2123653.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        AppUtils.debug("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        AppUtils.debug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(webView, url);
        // Image loading is switched on at every finish, whatever it was set to while loading.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(view, false);
        CookieSyncManager.getInstance().sync();
        (new PageFinishedTask(ModulePageView.getActivity(view), url, 0)).execute(new Object[0]);
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // Cancelling makes the browser stop the load that hit the SSL error.
        sslerrorhandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        boolean result = false;
        // Mailto, geo and tel links go to the system as ACTION_VIEW and are not loaded here. For
        // example, tel:123 returns true.
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:"))
        {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ModulePageView.getActivity(view).startActivity(intent);
            result = true;
        }
        else
        {
            // Other URLs go to AppUtils.handleUrl. When it reports loadInWebView, the result stays
            // false and the browser loads the URL itself.
            UrlParseResult res = AppUtils.handleUrl(ModulePageView.getActivity(view), url);
            if (res.loadInWebView)
            {
                super.shouldOverrideUrlLoading(webView, url);
            }
            else
            {
                result = true;
                if (res.actionType == UrlActionType.ACTIONGROUP)
                {
                    // For an action group, actionParam must parse as an int, or parseInt throws
                    // NumberFormatException. For example, "7" is dispatched again as
                    // actionitems:7.
                    int ai = Integer.parseInt(res.actionParam);
                    AppUtils.handleUrl(ModulePageView.getActivity(view), "actionitems:" + ai);
                }
            }
        }
        return result;
    }

    public ModulePageWebViewClient(ModulePageView view) {
        this.view = view;
    }

    private ModulePageView view ;
}
