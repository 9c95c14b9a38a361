/*
 * Opens a post's image in the image viewer activity on click, passing its URL as "SourceID". The
 * detail binder attaches it to the retweet thumbnail.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewDialogActivity;

final class ThumbClickListener implements android.view.View.OnClickListener
{
    private WeiboDetailBinder binder;
    private WeiboItem item;

    ThumbClickListener(WeiboDetailBinder binder, WeiboItem item)
    {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(binder.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.image.url);
        binder.activity.startActivity(intent);
    }
}
