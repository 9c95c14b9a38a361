package unnamed;

import cn.ralrotra.client2123653.view.InnerWebView;

public final class InnerWebViewHelper {

    /**
     * Building the helper from an InnerWebView keeps no reference and sets no state.
     */
    public InnerWebViewHelper(InnerWebView innerweb) {
    }
}
