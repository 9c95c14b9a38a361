/*
 * Runnable that starts a one-second fade of the main activity's banner from opaque to transparent,
 * then sets the banner GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2123653.main;

public final class FadeOutTask implements Runnable {
    private main main;

    public FadeOutTask(main main) {
        this.main = main;
    }

    public final void run() {
        AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
        anim.setDuration(1000L);
        main.getBannerView(this.main).startAnimation(anim);
        // Visibility changes right after the animation starts, not when it ends.
        main.getBannerView(this.main).setVisibility(View.GONE);
    }
}
