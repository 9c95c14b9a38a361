package unnamed;

import android.view.View;

/**
 * A tap on the avatar or on a user name (also the retweet's) opens that user's page.
 */
final class AvatarClickListener implements View.OnClickListener
{
    private WeiboDetailBinder binder;
    private WeiboItem item;

    AvatarClickListener(WeiboDetailBinder binder, WeiboItem item)
    {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        if (item.user.action != null)
            ActionLauncher.launch(binder.activity, item.user.action, null);
    }
}
