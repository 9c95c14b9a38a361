/*
 * Holds one option's display text and integer value; the activity argument is not stored.
 */
package unnamed;

import cn.ralrotra.client2123653.OptionListActivity;

public final class OptionItem {
	String text = "";
	int value = 0;

	public OptionItem(OptionListActivity activity, String label, int value) {
		this.text = label;
		this.value = value;
	}
}
