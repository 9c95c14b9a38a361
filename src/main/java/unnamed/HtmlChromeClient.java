/*
 * Chrome client for HtmlModeActivity that turns page upload requests into a system content picker
 * and page alerts into native dialogs. Each openFileChooser overload parks the page's
 * ValueCallback on the activity and starts the picker with request code 1, so the pick returns to
 * the activity under that code.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2123653.HtmlModeActivity;
import cn.ralrotra.client2123653.MyWebChromeClient;

public final class HtmlChromeClient extends MyWebChromeClient {
	
	private HtmlModeActivity activity;

	public HtmlChromeClient(HtmlModeActivity javaActivity, WebChromeClient client) {
		super(client);
		this.activity = javaActivity;
	}

	/**
	 * This overload ignores the accept type and the capture hint and asks for images only.
	 */
	public final void openFileChooser(ValueCallback callback, String acceptType, String capture) {
		HtmlModeActivity.setUploadCallback(this.activity, callback);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		this.activity.startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 1);
	}

	public final void openFileChooser(ValueCallback callback, String acceptType) {
		HtmlModeActivity.setUploadCallback(this.activity, callback);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		this.activity.startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 1);
	}

	public final void openFileChooser(ValueCallback valueCallback) {
		// Unlike the other overloads, this one refuses a second chooser while a callback is still
		// pending, and it accepts any MIME type.
		if (HtmlModeActivity.getUploadCallback(this.activity) != null)
			return;
		HtmlModeActivity.setUploadCallback(this.activity, valueCallback);
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("*/*");
		this.activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
	}

	// javascript alert
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Shows the page's message in a non-cancelable dialog whose only button hands the JsResult
		// to JsAlertOkListener; returning true tells the web view the alert is handled here.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(2131165219).setMessage(message).setNegativeButton(2131165220, new JsAlertOkListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}
}
