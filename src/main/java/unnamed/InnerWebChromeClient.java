/*
 * Routes file-upload and alert requests from the embedded browser to the hosting activity. Each
 * openFileChooser overload stores the browser's ValueCallback on the InnerWebView, then starts a
 * GET_CONTENT chooser with request code 1. The activity's result handling must use that code to
 * find and complete the stored callback. onJsAlert shows a dialog that cannot be cancelled, and
 * InnerWebAlertListener handles its one button with the JsResult.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2123653.MyWebChromeClient;
import cn.ralrotra.client2123653.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient
{

    public InnerWebChromeClient(InnerWebView wv, WebChromeClient c)
    {
        // The client c goes to the MyWebChromeClient constructor. webView is what each override
        // uses to reach the activity and the callback slot.
        super(c);
        this.webView = wv;
    }

    @Override
    public final void openFileChooser(ValueCallback callback, String acceptType, String capture)
    {
        // The callback is stored before the chooser starts, so the result for request code 1 has a
        // callback to deliver to. This overload and the next one limit picks to images.
        InnerWebView.setFileCallback(webView, callback);
        Intent fileIntent = new Intent("android.intent.action.GET_CONTENT");
        fileIntent.addCategory("android.intent.category.OPENABLE");
        fileIntent.setType("image/*");
        InnerWebView.getActivity(webView).startActivityForResult(Intent.createChooser(fileIntent, "\u5b8c\u6210\u64cd\u4f5c\u9700\u8981\u4f7f\u7528"), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback callback, String acceptType)
    {
        InnerWebView.setFileCallback(webView, callback);
        Intent fileIntent = new Intent("android.intent.action.GET_CONTENT");
        fileIntent.addCategory("android.intent.category.OPENABLE");
        fileIntent.setType("image/*");
        InnerWebView.getActivity(webView).startActivityForResult(Intent.createChooser(fileIntent, "\u5b8c\u6210\u64cd\u4f5c\u9700\u8981\u4f7f\u7528"), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback callback)
    {
        // Unlike the other two overloads, this one starts no chooser while a callback is still
        // stored. It accepts any MIME type.
        if (InnerWebView.getFileCallback(webView) == null)
        {
            InnerWebView.setFileCallback(webView, callback);
            Intent fileIntent = new Intent("android.intent.action.GET_CONTENT");
            fileIntent.addCategory("android.intent.category.OPENABLE");
            fileIntent.setType("*/*");
            InnerWebView.getActivity(webView).startActivityForResult(Intent.createChooser(fileIntent, "\u9009\u62e9\u6587\u4ef6"), 1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView webview, String url, String message, JsResult result)
    {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(
           InnerWebView.getActivity(webView)).setTitle(2131165219).setMessage(message).setNegativeButton(2131165220, new InnerWebAlertListener(this, result));
        // The dialog cannot be cancelled, so the button is the only way out, and its listener
        // receives the JsResult. Returning true tells the WebView the alert is handled here.
        localBuilder.setCancelable(false);
        localBuilder.create();
        localBuilder.show();
        return true;
    }

    private InnerWebView webView;
}
