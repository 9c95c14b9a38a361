/*
 * Returns to the main screen. CLEAR_TOP finishes any activities above an existing main instance,
 * and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.main;

final class MainLaunchClickListener implements android.view.View.OnClickListener {
    MainLaunchClickListener(ViewerGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(intent);
    }

    private ViewerGridAdapter adapter;
}
