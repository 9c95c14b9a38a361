/*
 * Chooses the action for a tapped person detail row and launches it through ActionLauncher.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a person detail row launches its default action, else its first one.
 */
final class PersonRowClickListener implements View.OnClickListener
{
    private PersonDetailAdapter adapter;
    private PersonDetailItem item;

    PersonRowClickListener(PersonDetailAdapter adapter, PersonDetailItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        // Rows whose action list is null or empty ignore the tap, so the get(0) below never runs
        // on an empty list.
        if (item.actions == null || item.actions.size() == 0)
            return;
        // The first action is the fallback, and the loop replaces it with the first one flagged
        // isDefault. For example, flags [false, true, true] launch index 1.
        ActionItem a = (ActionItem)item.actions.get(0);
        for (int i = 0; i < item.actions.size(); i++)
        {
            if (((ActionItem)item.actions.get(i)).isDefault)
            {
                a = (ActionItem)item.actions.get(i);
                break;
            }
        }
        ActionLauncher.launch(adapter.activity, a, null);
    }
}
