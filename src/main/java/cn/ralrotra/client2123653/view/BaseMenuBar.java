/*
 * A vertical bar, inflated from the menu_bar layout, that starts hidden and slides down into place
 * or back up over 300 ms. show and hide return at once while an animation runs or when the bar is
 * already in the requested state. Neither method changes the shown or animating flags itself.
 * Those flags change only through the static setters setShown and setAnimating, which other
 * classes call. The Refresh entry hides the bar and then calls the holder's refresh when a holder
 * has been set.
 */
package cn.ralrotra.client2123653.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import unnamed.ActivityHolder;
import unnamed.MenuBarClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuShowAnimationListener;

/**
 * The sliding menu bar of a BaseActivity: Home, the page entries and Refresh.
 */
public class BaseMenuBar extends LinearLayout {
    /**
     * True once the bar counts as open; show, hide and toggle all branch on it.
     */
    private boolean shown;
    /**
     * While true, both show and hide return at once, so a tap during a slide is ignored.
     */
    private boolean animating;
    private ActivityHolder holder;

    public BaseMenuBar(Context context) {
        super(context);
        init(context);
    }

    public BaseMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.menu_bar, this);
        findViewById(R.id.menu_handle).setOnClickListener(new MenuBarClickListener(this));
        findViewById(R.id.menu_refresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The bar is hidden first; when no holder is set, only the hide happens.
                hide();
                if (holder != null) {
                    holder.refresh();
                }
            }
        });
        // The bar starts GONE, so it takes no layout space until show makes it visible.
        setVisibility(GONE);
    }

    /** The holder whose refresh() the Refresh entry calls. */
    public void setHolder(ActivityHolder holder) {
        this.holder = holder;
    }

    public static BaseMenuBar getMenuBar(BaseActivity activity) {
        return activity.menuBar;
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static void setShown(BaseMenuBar bar, boolean shown) {
        bar.shown = shown;
        // Only the closed case touches visibility; when opening, show has already made the bar
        // VISIBLE before its animation started.
        if (!shown) {
            bar.setVisibility(GONE);
        }
    }

    public void show() {
        if (shown || animating) {
            return;
        }
        // The bar must be visible before the animation starts, or there is nothing to slide in.
        setVisibility(VISIBLE);
        // The Y offset runs from -1 to 0 times the bar's own height, so a 200 px bar starts 200 px
        // above its place and slides down to 0.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(300);
        anim.setAnimationListener(new MenuShowAnimationListener(this));
        startAnimation(anim);
    }

    public void hide() {
        if (!shown || animating) {
            return;
        }
        // The reverse slide, from 0 to -1 times the height; the bar stays VISIBLE until
        // setShown(false) is called.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        anim.setDuration(300);
        anim.setAnimationListener(new MenuHideAnimationListener(this));
        startAnimation(anim);
    }

    public void toggle() {
        // Only shown is checked here; the animating guard is left to show and hide.
        if (shown) {
            hide();
        } else {
            show();
        }
    }
}
