package unnamed;

import android.view.View;

/**
 * A tap on area Y of the weibo detail page launches its action.
 */
final class LayoutYClickListener implements View.OnClickListener
{
    private WeiboDetailBinder binder;

    LayoutYClickListener(WeiboDetailBinder binder)
    {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(binder.activity, binder.data.layoutYAction, null);
    }
}
