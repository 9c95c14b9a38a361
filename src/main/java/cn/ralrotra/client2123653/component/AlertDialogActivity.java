package cn.ralrotra.client2123653.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client2123653.R;

import unnamed.ActionItem;
import unnamed.AlertDialogClickListener;
import unnamed.DialogKeyListener;

/**
 * Shows a server answer that carries actions (extras "ReturnCode" text, "Status", "UIControl" and
 * "ActionItem", the answer's first action). OK applies the UIControl code, or launches the action.
 */
public class AlertDialogActivity extends Activity {
	private int uiControl;
	private ActionItem linkAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		uiControl = intent.getIntExtra("UIControl", 0);
		linkAction = (ActionItem) intent.getSerializableExtra("ActionItem");
		AlertDialog dialog = new AlertDialog.Builder(this).setIcon(2130837615).setTitle(R.string.Notice)
				.setMessage(intent.getStringExtra("ReturnCode"))
				.setPositiveButton(R.string.OK, new AlertDialogClickListener(this)).create();
		dialog.setOnKeyListener(new DialogKeyListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/** The screen opened by the link action has returned: pass its code on. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 60234) {
			setResult(resultCode);
			finish();
		}
	}

	/** A UIControl code (close, reload, home) is set: OK applies it instead of launching. */
	public static boolean isResultMode(AlertDialogActivity activity) { return activity.uiControl != 0; }
	public static int getResultType(AlertDialogActivity activity) { return activity.uiControl; }
	public static ActionItem getLinkAction(AlertDialogActivity activity) { return activity.linkAction; }
}
