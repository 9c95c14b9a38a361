/*
 * Click handler that drops the chosen image by clearing the image URI, then shows the picker view
 * again and hides the preview.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2123653.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
	private ActionView actionView;

	public ClearImageClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View view) {
		ActionView.setImageUri(actionView, (Uri) null);
		ActionView.getImagePickerView(actionView).setVisibility(View.VISIBLE);
		ActionView.getImagePreviewView(actionView).setVisibility(View.GONE);
	}
}
