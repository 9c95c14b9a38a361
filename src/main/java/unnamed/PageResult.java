package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Status header of every server answer, read from the answer's "result" object.
 */
public final class PageResult implements Serializable {
	public boolean success;
	public String message = "";
	public String title = "";
	/** Never null. */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** When false, menus add a retry / load-more entry after the actions. */
	public boolean noRetry;

	/** A null object gives a failed header with no message. */
	public PageResult(JSONObject json) {
		if (json == null)
			return;
		success = json.optBoolean("success");
		message = json.optString("message");
		title = json.optString("title");
		actions = ActionItem.parseList(json.optJSONArray("actions"));
		noRetry = json.optBoolean("noRetry");
	}
}
