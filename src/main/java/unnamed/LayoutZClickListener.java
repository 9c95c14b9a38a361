package unnamed;

import android.view.View;

/**
 * A tap on area Z of the weibo detail page launches its action.
 */
final class LayoutZClickListener implements View.OnClickListener
{
    private WeiboDetailBinder binder;

    LayoutZClickListener(WeiboDetailBinder binder)
    {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(binder.activity, binder.data.layoutZAction, null);
    }
}
