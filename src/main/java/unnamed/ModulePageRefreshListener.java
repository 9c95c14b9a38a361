/*
 * ActionCallback that, on each action, asks the given ModulePageView to refresh through its static
 * refresh method.
 */
package unnamed;

import cn.ralrotra.client2123653.view.ModulePageView;

public final class ModulePageRefreshListener implements ActionCallback {
    @Override
    public final void onAction() {
        ModulePageView.refresh(view);
    }

    public ModulePageRefreshListener(ModulePageView v) {
        this.view = v;
    }

    private ModulePageView view;
}
