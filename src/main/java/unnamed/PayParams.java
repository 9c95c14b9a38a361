/*
 * Pairs a label string with an integer index.
 */
package unnamed;

import cn.ralrotra.client2123653.PaylistActivity;

public final class PayParams {
	String label;
	int index;

	public PayParams(PaylistActivity activity, String label, int index) {
		this.label = label;
		this.index = index;
	}
}
