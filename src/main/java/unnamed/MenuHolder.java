package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client2123653.BaseActivity;

/**
 * Wires the title-bar menu button and the menu bar's Home entry of a BaseActivity.
 */
public final class MenuHolder {
    final BaseActivity activity;
    final Context context;

    public MenuHolder(BaseActivity activity, Context context, View menuButton, View homeButton) {
        this.activity = activity;
        this.context = context;
        if (menuButton != null) {
            menuButton.setOnClickListener(new MenuButtonClickListener(this));
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(new OpenMainClickListener(this));
        }
    }
}
