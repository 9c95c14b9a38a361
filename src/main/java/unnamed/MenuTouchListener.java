package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.R;

/**
 * Gives an option row the pressed colour while it is touched; the click listener still fires.
 */
final class MenuTouchListener implements View.OnTouchListener {
    private MenuAdapter adapter;
    private int position;

    MenuTouchListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(adapter.activity.getResources().getColor(R.color.menu_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(0);
        }
        return false;
    }
}
