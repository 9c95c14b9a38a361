/*
 * Click handler on a row's page image. It opens ImageViewerActivity from the adapter's activity
 * and passes the item's imageUrl under the extra key "SourceID", not the 90 by 90 URL the row
 * requested.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewerActivity;

final class ImageViewerClickListener implements View.OnClickListener
{
	private CListFullAdapter adapter;
	private PhotoItem item;

	ImageViewerClickListener(CListFullAdapter adapter, PhotoItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", item.imageUrl);
		adapter.activity.startActivity(intent);
	}
}
