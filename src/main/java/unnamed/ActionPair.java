/*
 * Holds two strings; the action view argument is accepted but not stored.
 */
package unnamed;

import cn.ralrotra.client2123653.view.ActionView;

public final class ActionPair {
	public String first;
	public String second;

	public ActionPair(ActionView actionView, String first, String second) {
		this.first = first;
		this.second = second;
	}
}
