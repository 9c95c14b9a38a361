package unnamed;

import android.view.View;

/**
 * Option "Check update": runs the update check on a thread.
 */
final class UpdateMenuListener implements View.OnClickListener {
    final MenuAdapter adapter;

    UpdateMenuListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        new Thread(new UpdateCheckTask(this)).start();
    }
}
