/*
 * Opens ShareActivity for the shown post. It passes the request action item, a title formatted
 * with the poster's name, the image URL and the post's plain text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.ShareActivity;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;

import java.util.Iterator;

final class ShareClickListener implements android.view.View.OnClickListener
{
    private WeiboDetailBinder binder;

    ShareClickListener(WeiboDetailBinder binder)
    {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(binder.activity, ShareActivity.class);
        intent.putExtra("ActionItem", WeiboDetailPageView.getRequest(binder.view));
        intent.putExtra("Title", String.format(WeiboDetailPageView.getActivity(binder.view).getString(0x7f07006d), new Object[] {
            binder.data.weibo.user.name
        }));
        // An empty string stands in when the post has no image, so the extra is always set.
        String s = "";
        if(binder.data.weibo.image != null)
            s = binder.data.weibo.image.url;
        intent.putExtra("ImageURL", s);
        StringBuffer stringbuffer = new StringBuffer();
        RichTextSegment segment;
        // The for update appends each segment's text, so segments "Hi " and "#tag" give "Hi #tag".
        for(Iterator iterator = binder.data.weibo.segments.iterator(); iterator.hasNext(); stringbuffer.append(segment.text))
            segment = (RichTextSegment)iterator.next();

        intent.putExtra("Description", stringbuffer.toString());
        WeiboDetailPageView.getActivity(binder.view).startActivity(intent);
    }
}
