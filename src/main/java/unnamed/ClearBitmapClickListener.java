/*
 * Click handler that removes the attachment: it clears the stored attachment URI, blanks the
 * attachment image and hides the attachment layout's button.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2123653.view.ActionView;

public final class ClearBitmapClickListener implements View.OnClickListener {
	private ActionView actionView;

	public ClearBitmapClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View view) {
		ActionView.setAttachmentUri(actionView, (Uri) null);
		ActionView.getAttachmentLayout(actionView).imageView.setImageBitmap(null);
		ActionView.getAttachmentLayout(actionView).button.setVisibility(View.GONE);
	}
}
