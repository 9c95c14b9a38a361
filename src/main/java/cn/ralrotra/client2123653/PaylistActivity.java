/*
 * Lists two payment methods for the ActionItem passed in the intent and shows the plugin's
 * outcome. onCreate builds the two PayParams, valued 1 and 2, and a PayResultHandler, then sets
 * the layout and a PayListAdapter over this activity. The progress dialog and the PayResponse are
 * stored through the static setters. onActivityResult turns the "pay_result" extra into an alert.
 * On success, its OK button goes to PayDialogDismissListener.
 */
package cn.ralrotra.client2123653;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayDialogDismissListener;
import unnamed.PayListAdapter;
import unnamed.PayParams;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * Pay (action type 15): lists the payment methods, 1 = the Alipay client and 2 = the payment
 * plugin. The action's uiControl goes back as the result code once a payment succeeded.
 */
public class PaylistActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		this.payHandler = new PayResultHandler(this);
		// payItems and payHandler are filled before the adapter is set, so the adapter sees both
		// entries from the start.
		this.payItems.add(new PayParams(this, getString(R.string.pay_method_alipay), 1));
		this.payItems.add(new PayParams(this, getString(R.string.pay_method_plugin), 2));
		setContentView(R.layout.paylist);
		((ListView) findViewById(R.id.paylist)).setAdapter(new PayListAdapter(this, this));
	}

	/** The payment plugin's answer (extra "pay_result": success, fail or cancel). */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no intent or no "pay_result" extra shows nothing.
		if (data == null || data.getStringExtra("pay_result") == null) {
			return;
		}
		String result = data.getStringExtra("pay_result");
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(2130837615).setTitle(2131165219);
		// Matching ignores case, so "SUCCESS" also counts. Any value other than success or cancel
		// is shown as a failure.
		if (result.equalsIgnoreCase("success")) {
			builder.setMessage(R.string.pay_result_success).setPositiveButton(2131165220, new PayDialogDismissListener(this));
		} else if (result.equalsIgnoreCase("cancel")) {
			builder.setMessage(R.string.pay_result_cancel).setPositiveButton(2131165220, null);
		} else {
			builder.setMessage(R.string.pay_result_fail).setPositiveButton(2131165220, null);
		}
		builder.show();
	}

	/** Closes the spinner, if one is up. */
	public void dismissProgress() {
		// Nulling the field after dismiss makes a second call do nothing, so callers may call this
		// on every path.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog) { a.progressDialog = dialog; }

	public static PayResponse getPayResponse(PaylistActivity a) { return a.payResponse; }

	public static void setPayResponse(PaylistActivity a, PayResponse response) { a.payResponse = response; }

	public static Handler getPayHandler(PaylistActivity a) { return a.payHandler; }

	public ArrayList payItems = new ArrayList();
	public ActionItem action;
	private ProgressDialog progressDialog;
	private PayResponse payResponse;
	private Handler payHandler;
}
