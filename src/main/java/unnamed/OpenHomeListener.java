/*
 * Brings the user back to the main screen by starting it with clear-top and single-top flags.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.main;

/**
 * Option "Home": brings the existing main screen back.
 */
final class OpenHomeListener implements View.OnClickListener {
    private MenuAdapter adapter;

    OpenHomeListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, main.class);
        // CLEAR_TOP finishes every activity above an existing main instance, and SINGLE_TOP makes
        // that instance take the intent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.activity.startActivity(intent);
    }
}
