/*
 * Holds one share target's icon resource, label and numeric share type; the activity argument is
 * not stored.
 */
package unnamed;

import cn.ralrotra.client2123653.ShareActivity;

public final class ShareItem {

	Integer iconRes;
	String label;
	int shareType;

	public ShareItem(ShareActivity activity, Integer iconRes, String label, int shareType) {
		this.iconRes = iconRes;
		this.label = label;
		this.shareType = shareType;
	}
}
