/*
 * Click handler on a rich row's body image. It opens ImageViewDialogActivity with the body's
 * imageUrl under the extra key "SourceID", reading the item only when the click happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewDialogActivity;

final class ThumbImageClickListener implements View.OnClickListener
{
	private CListFullAdapter adapter;
	private PhotoItem item;

	ThumbImageClickListener(CListFullAdapter adapter, PhotoItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.richContent.body.imageUrl);
		adapter.activity.startActivity(intent);
	}
}
