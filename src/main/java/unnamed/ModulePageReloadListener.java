/*
 * DataCallback whose onData calls ModulePageView.reload for the page view it was built with.
 */
package unnamed;

import cn.ralrotra.client2123653.view.ModulePageView;

public final class ModulePageReloadListener implements DataCallback {
    @Override
    public final void onData() {
        ModulePageView.reload(view);
    }

    public ModulePageReloadListener(ModulePageView v) {
        this.view = v;
    }

    private ModulePageView view;
}
