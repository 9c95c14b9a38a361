/*
 * Shows a pressed colour on a list row while a finger is down, and puts the row's normal
 * background back when the touch ends. The restore follows ItemAdapter.getView: the adapter's
 * style chooses the background through applyItemBackground, then styles 8 and 9 alternate by the
 * position given at construction.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.component.ModulePageLayout;

final class ItemTouchListener implements View.OnTouchListener {
    private ItemAdapter adapter;
    private int position;

    ItemTouchListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // MOVE leaves the pressed colour in place. UP, CANCEL and any other action take the
        // restore branch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(view.getResources()
                    .getColor(2131230762));
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            // touch released: restore the row's normal background
            if (adapter.config.backgroundStyle != 0) {
                // For any non-zero style, a fixed colour is laid down first, and
                // applyItemBackground may then paint over it.
                view.setBackgroundColor(view.getResources()
                        .getColor(2131230763));
            }
            ModulePageLayout.applyItemBackground(adapter.layout, view, adapter.config.backgroundStyle);
            // The alternating colours go last, so they win over what applyItemBackground set, in
            // the same order as getView. For example, position 3 under style 8 gets the odd row
            // colour.
            if (adapter.config.backgroundStyle > 7)
                if (adapter.config.backgroundStyle == 8) {
                    if (position % 2 == 0) {
                        view.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).evenRowColor);
                    } else {
                        view.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout)
                                .oddRowColor);
                    }
                } else if (adapter.config.backgroundStyle == 9) {
                    if (position % 2 == 0) {
                        view.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).altEvenRowColor);
                    } else {
                        view.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout)
                                .altOddRowColor);
                    }
                }
        }
        // Not consuming the event lets the row's click listener still fire.
        return false;
    }
}
