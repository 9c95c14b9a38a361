/*
 * Click handler that opens the file list screen with the isExtends flag set and waits for its
 * answer, which returns to the action view's activity under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.FileListActivity;
import cn.ralrotra.client2123653.view.ActionView;

public final class FileListClickListener implements View.OnClickListener {
	private ActionView actionView;

	public FileListClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(view.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(actionView).startActivityForResult(intent, 3);
	}
}
