/*
 * Does the same as ModulePageReloadListener: each onData call reloads the stored ModulePageView
 * through its static reload.
 */
package unnamed;

import cn.ralrotra.client2123653.view.ModulePageView;

public final class ModulePageRetryListener implements DataCallback {
    @Override
    public final void onData() {
        ModulePageView.reload(view);
    }

    public ModulePageRetryListener(ModulePageView mpv)
    {
        this.view = mpv;
    }

    private ModulePageView view;
}
