/*
 * Starts LoginActivity from the menu's activity without finishing that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.LoginActivity;

/**
 * Option "Login": opens the login screen as a sub-screen.
 */
final class OpenLoginListener implements View.OnClickListener {
    private MenuAdapter adapter;

    OpenLoginListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, LoginActivity.class);
        // The isExtends extra is set to true, and the current screen stays on the back stack
        // beneath the login screen.
        intent.putExtra("isExtends", true);
        adapter.activity.startActivity(intent);
    }
}
