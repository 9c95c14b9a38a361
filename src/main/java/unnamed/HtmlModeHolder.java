/*
 * Empty holder whose constructor takes an HtmlModeActivity and keeps nothing.
 */
package unnamed;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class HtmlModeHolder {

	public HtmlModeHolder(HtmlModeActivity activity) {
	}
}
