/*
 * Holds a BaseActivity and passes refresh calls straight through to it.
 */
package unnamed;

import cn.ralrotra.client2123653.BaseActivity;

public class ActivityHolder {
    public final BaseActivity activity;
    public ActivityHolder(BaseActivity activity) {
        this.activity = activity;
    }
    
    public void refresh() {
        this.activity.refresh();
    }
}
