/*
 * Keeps the page view and target given at construction. A click launches the target through the
 * view's activity with no extra item, and a null target makes it do nothing.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

/**
 * A clickable @mention or #topic: opens its target page.
 */
public final class MentionSpan extends ClickableSpan
{
    private final WeiboDetailPageView view;
    private final ActionItem target;

    public MentionSpan(WeiboDetailPageView view, ActionItem target)
    {
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onClick(View widget)
    {
        if (target != null)
            ActionLauncher.launch(WeiboDetailPageView.getActivity(view), target, null);
    }
}
