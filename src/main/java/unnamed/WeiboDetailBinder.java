/*
 * Binds a loaded weibo detail into the detail page view. It fills the header, the image or retweet
 * block, the tab labels and the list for the current load state, then wires the click listeners.
 * Nothing is touched when data is null. The listeners it creates keep a reference to this binder
 * and read its activity, data and view fields. Extra pages are appended later by WeiboListUpdater.
 */
package unnamed;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;

public final class WeiboDetailBinder implements Runnable
{
    /**
     * Package-private so the click listeners created below can reach the activity, data and page
     * view.
     */
    final BaseActivity activity;
    final WeiboDetailData data;
    final WeiboDetailPageView view;

    public WeiboDetailBinder(WeiboDetailPageView view, WeiboDetailData data, BaseActivity activity)
    {
        this.view = view;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if(data != null)
        {
            if(data.weibo != null)
            {
                WeiboItem weiboitem = data.weibo;
                // With no user, the avatar, the name and the post's rich text are all skipped,
                // since the segment check sits inside this block.
                if(weiboitem.user != null){
                    // avatarUrl must be non-null. An empty value leaves the avatar without an
                    // image or a click listener.
                    if(!weiboitem.user.avatarUrl.equals("")){
                        // The same pixel size is passed as both width and height when building the
                        // image URL. Post and retweet images use 150 dp the same way.
                        int size = DisplayUtils.dipToPx(activity, 48.0F);
                        WeiboDetailPageView.getActivity(view).imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, weiboitem.user.avatarUrl, size, size), WeiboDetailPageView.getAvatarView(view), WeiboDetailPageView.getActivity(view).defaultImage, 0, 0, null, 0);
                        WeiboDetailPageView.getAvatarView(view).setOnClickListener(new AvatarClickListener(this, weiboitem));
                    }
                    // name must be non-null. When it is empty, the name view keeps its earlier
                    // text and gets no listener.
                    if(!weiboitem.user.name.equals("")){
                        WeiboDetailPageView.getNameView(view).setText(weiboitem.user.name);
                        WeiboDetailPageView.getNameView(view).setOnClickListener(new AvatarClickListener(this, weiboitem));
                    }
                    if(weiboitem.segments != null)
                        if(weiboitem.segments.size() != 0)
                            WeiboDetailPageView.applyRichText(view, weiboitem.segments, WeiboDetailPageView.getContentView(view));
                }
                // The post's own image takes precedence. The retweet box shows only for a retweet
                // without an own image, and is hidden when there is neither.
                if(weiboitem.image != null && !weiboitem.image.url.equals("")){
                    // 0 is View.VISIBLE and 8 is View.GONE, so the image shows and the retweet box
                    // collapses.
                    WeiboDetailPageView.getImageView(view).setVisibility(0);
                    WeiboDetailPageView.getRetweetLayout(view).setVisibility(8);
                    int size = DisplayUtils.dipToPx(activity, 150.0F);
                    WeiboDetailPageView.getActivity(view).imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, weiboitem.image.url, size, size), WeiboDetailPageView.getImageView(view), WeiboDetailPageView.getActivity(view).defaultImage, 0, 0, null, 0);
                    WeiboDetailPageView.getImageView(view).setOnClickListener(new ImageClickListener(this, weiboitem));
                } else
                if(weiboitem.retweeted == null){
                    WeiboDetailPageView.getRetweetLayout(view).setVisibility(8);
                    WeiboDetailPageView.getImageView(view).setVisibility(8);
                }else{
                    WeiboDetailPageView.getRetweetLayout(view).setVisibility(0);
                    WeiboDetailPageView.getImageView(view).setVisibility(8);
                    if(weiboitem.retweeted != null){
                        WeiboItem retweet = weiboitem.retweeted;
                        // retweet.user is not null-checked here, so a retweet must carry a user.
                        // An empty name hides the name view.
                        if(!retweet.user.name.equals("")){
                            WeiboDetailPageView.getRetweetNameView(view).setVisibility(0);
                            WeiboDetailPageView.getRetweetNameView(view).setText(retweet.user.name);
                            WeiboDetailPageView.getRetweetNameView(view).setOnClickListener(new AvatarClickListener(this, retweet));
                        }else{
                            WeiboDetailPageView.getRetweetNameView(view).setVisibility(8);
                        }
                        if(retweet.segments != null && retweet.segments.size() != 0){
                            WeiboDetailPageView.getRetweetTextView(view).setVisibility(0);
                            WeiboDetailPageView.applyRichText(view, retweet.segments, WeiboDetailPageView.getRetweetTextView(view));
                        }else{
                            WeiboDetailPageView.getRetweetTextView(view).setVisibility(8);
                        }
                        // The retweet thumbnail gets ThumbClickListener, which opens the retweet's
                        // own image URL.
                        if(retweet.image != null && !retweet.image.url.equals("")){
                            WeiboDetailPageView.getRetweetImageView(view).setVisibility(0);
                            int size = DisplayUtils.dipToPx(activity, 150.0F);
                            WeiboDetailPageView.getActivity(view).imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, retweet.image.url, size, size), WeiboDetailPageView.getRetweetImageView(view), WeiboDetailPageView.getActivity(view).defaultImage, 0, 0, null, 0);
                            WeiboDetailPageView.getRetweetImageView(view).setOnClickListener(new ThumbClickListener(this, retweet));
                        }else{
                            WeiboDetailPageView.getRetweetImageView(view).setVisibility(8);
                        }
                        // Both retweet counters are the label resource followed directly by the
                        // count, with no colon, unlike the tab labels below.
                        WeiboDetailPageView.getRetweetRepostCountView(view).setText((new StringBuilder()).append(WeiboDetailPageView.getActivity(view).getString(0x7f07001e)).append(retweet.repostCount).toString());
                        WeiboDetailPageView.getRetweetCommentCountView(view).setText((new StringBuilder()).append(WeiboDetailPageView.getActivity(view).getString(0x7f07001d)).append(retweet.commentCount).toString());
                    }
                }
                // title must be non-null. An empty title leaves the title view unchanged.
                if(!weiboitem.title.equals(""))
                    WeiboDetailPageView.getTitleView(view).setText(weiboitem.title);
                // For a post with 7 comments, this yields the label resource, a colon and 7.
                WeiboDetailPageView.getCommentTabView(view).setText((new StringBuilder()).append(WeiboDetailPageView.getActivity(view).getString(0x7f07001d)).append(":").append(weiboitem.commentCount).toString());
                WeiboDetailPageView.getCommentTabView(view).setOnClickListener(new CommentsTabClickListener(this));
                // Only the repost tab's color is set here; the comment tab keeps its own.
                WeiboDetailPageView.getRepostTabView(view).setTextColor(view.getResources().getColor(0x7f080023));
                WeiboDetailPageView.getRepostTabView(view).setText((new StringBuilder()).append(WeiboDetailPageView.getActivity(view).getString(0x7f07001e)).append(":").append(weiboitem.repostCount).toString());
                WeiboDetailPageView.getRepostTabView(view).setOnClickListener(new RepostClickListener(this));
            }
            // State 1 fills the first adapter from firstPage, and state 2 fills the second from
            // secondPage. Any other state, or a null or empty page, leaves the list view's adapter
            // as it was.
            switch(WeiboDetailPageView.getLoadState(view))
            {
                case 1:
                    if(data.firstPage != null && data.firstPage.items.size() > 0)
                    {
                        WeiboDetailPageView.setFirstAdapter(view, new CommentAdapter(view, activity, data.firstPage.items));
                        // A following page is marked by a trailing HeaderItem, the entry that
                        // WeiboListUpdater removes before appending that page.
                        if(data.firstPage.next != null)
                            WeiboDetailPageView.getFirstAdapter(view).items.add(new HeaderItem(WeiboDetailPageView.getActivity(view).getString(0x7f07007a)));
                        WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getFirstAdapter(view));
                    }
                    break;

                case 2:
                    if(data.secondPage != null && data.secondPage.items.size() > 0)
                    {
                        WeiboDetailPageView.setSecondAdapter(view, new CommentAdapter(view, activity, data.secondPage.items));
                        if(data.secondPage.next != null)
                        {
                            WeiboDetailPageView.getSecondAdapter(view).items.add(new HeaderItem(WeiboDetailPageView.getActivity(view).getString(0x7f07007a)));
                            // Only the second list records the next page info here.
                            WeiboDetailPageView.setPageInfo(view, data.secondPage.next);
                        }
                        WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getSecondAdapter(view));
                    }
                    break;

                default:
                    break;
            }
            // Y and Z get listeners only when their actions exist; sharing is always wired.
            if(data.layoutYAction != null)
                WeiboDetailPageView.getLayoutY(view).setOnClickListener(new LayoutYClickListener(this));
            if(data.layoutZAction != null)
                WeiboDetailPageView.getLayoutZ(view).setOnClickListener(new LayoutZClickListener(this));
            WeiboDetailPageView.getShareLayout(view).setOnClickListener(new ShareClickListener(this));
        }
    }
}
