/*
 * Colours a person row while a finger is down and restores the normal colour when the touch ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pressed colour for a person detail row while it is touched.
 */
final class PersonRowTouchListener implements View.OnTouchListener
{
    private PersonDetailAdapter adapter;

    PersonRowTouchListener(PersonDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // DOWN sets the pressed colour and MOVE keeps it. Any other action, such as UP or CANCEL,
        // sets the normal colour.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            v.setBackgroundColor(v.getResources().getColor(2131230762));
        else if (event.getAction() != MotionEvent.ACTION_MOVE)
            v.setBackgroundColor(v.getResources().getColor(2131230752));
        // Returning false leaves the event unconsumed, so the row's own click handling still runs.
        return false;
    }
}
