/*
 * Binds a fixed page index at construction. Each click asks the BaseActivity to select that page,
 * always passing true.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.BaseActivity;

public final class MenuPageClickListener implements View.OnClickListener
{
    private BaseActivity activity;
    private int index;

    public MenuPageClickListener(BaseActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view){
        this.activity.selectPage(this.index, true);
    }
}
