/*
 * Click handler for the action menu: the chosen action is launched with the stored activity and
 * inner item.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Launches the action picked in ActionLauncher.chooseAction; the last entry (cancel) does nothing.
 */
final class ActionChooserListener implements DialogInterface.OnClickListener {
	private Activity activity;
	private ArrayList actions;
	private InnerItem inner;

	ActionChooserListener(CharSequence[] items, Activity activity, ArrayList actions, InnerItem inner) {
		this.activity = activity;
		this.actions = actions;
		this.inner = inner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With 3 actions, entries 0 to 2 launch and entry 3, the cancel, fails the check and does
		// nothing.
		if (which < actions.size())
			ActionLauncher.launch(activity, (ActionItem) actions.get(which), inner);
	}
}
