/*
 * Click handler that opens the image dialog activity for one image, passing its source id under
 * the SourceID key; it is started without waiting for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewDialogActivity;
import cn.ralrotra.client2123653.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ImageInfo image;

	public ImageViewClickListener(ActionView actionView, ImageInfo image) {
		this.actionView = actionView;
		this.image = image;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", image.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
