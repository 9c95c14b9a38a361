package unnamed;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One configurable action, as the server describes it. ActionLauncher decides by type what it does.
 */
public class ActionItem implements Serializable {
	public int type;
	public int childCount;
	/** Query tail, "" or starting with "&". */
	public String param = "";
	/** The SourceID: link, phone number or page source. */
	public String url = "";
	public String zid = "";
	public String actionId = "";
	/** When false, the opened screen gets FLAG_ACTIVITY_NO_HISTORY. */
	public boolean keepInHistory = true;
	public boolean reuse;
	public String title = "";
	public String description = "";
	public String imageUrl = "";
	public String iconUrl = "";
	public boolean isDefault;
	public int uiControl;
	public String host = "";
	public int cacheTime;
	public int listStyle;
	public int displayMode;
	public int code;
	public int needsConfirm;
	public boolean completed;
	public String categoryId = "";

	public ActionItem() {
	}

	public ActionItem(JSONObject json) {
		type = json.optInt("type");
		childCount = json.optInt("childCount");
		param = json.optString("param");
		url = json.optString("url");
		zid = json.optString("zid");
		actionId = json.optString("actionId");
		keepInHistory = json.optBoolean("keepInHistory", true);
		reuse = json.optBoolean("reuse");
		title = json.optString("title");
		description = json.optString("description");
		imageUrl = json.optString("imageUrl");
		iconUrl = json.optString("iconUrl");
		isDefault = json.optBoolean("isDefault");
		uiControl = json.optInt("uiControl");
		host = json.optString("host");
		cacheTime = json.optInt("cacheTime");
		listStyle = json.optInt("listStyle");
		displayMode = json.optInt("displayMode");
		code = json.optInt("code");
		needsConfirm = json.optInt("needsConfirm");
		completed = json.optBoolean("completed");
		categoryId = json.optString("categoryId");
	}

	/**
	 * The action behind an app link such as ".../Jump.aspx?ActionID=..&ZID=..&SourceID=..": its
	 * ActionType parameter (default 10, a page) becomes the type and the other parameters the
	 * param tail. A URL without ActionID opens in the browser (type 101).
	 */
	public ActionItem(UrlHolder holder) {
		Uri uri = Uri.parse(holder.url);
		String id = uri.isHierarchical() ? uri.getQueryParameter("ActionID") : null;
		if (id == null) {
			type = 101;
			url = holder.url;
			return;
		}
		actionId = id;
		type = 10;
		for (String name : uri.getQueryParameterNames()) {
			String value = uri.getQueryParameter(name);
			if (name.equals("ActionID")) {
				continue;
			} else if (name.equals("ZID")) {
				zid = value;
			} else if (name.equals("SourceID")) {
				url = value;
			} else if (name.equals("ActionType")) {
				try {
					type = Integer.parseInt(value);
				} catch (NumberFormatException e) {
				}
			} else {
				param = param + "&" + Uri.encode(name) + "=" + Uri.encode(value);
			}
		}
	}

	public ActionItem copy() {
		ActionItem a = new ActionItem();
		a.type = type;
		a.childCount = childCount;
		a.param = param;
		a.url = url;
		a.zid = zid;
		a.actionId = actionId;
		a.keepInHistory = keepInHistory;
		a.reuse = reuse;
		a.title = title;
		a.description = description;
		a.imageUrl = imageUrl;
		a.iconUrl = iconUrl;
		a.isDefault = isDefault;
		a.uiControl = uiControl;
		a.host = host;
		a.cacheTime = cacheTime;
		a.listStyle = listStyle;
		a.displayMode = displayMode;
		a.code = code;
		a.needsConfirm = needsConfirm;
		a.completed = completed;
		a.categoryId = categoryId;
		return a;
	}

	/** Identifies the action to the server, e.g. "ZID=1&ActionID=2&SourceID=3&x=y". */
	public String getName() {
		return "ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + url + param;
	}

	/** The actions of a JSON array; a null array gives an empty list. */
	public static ArrayList<ActionItem> parseList(JSONArray array) {
		ArrayList<ActionItem> list = new ArrayList<ActionItem>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.optJSONObject(i);
				if (o != null)
					list.add(new ActionItem(o));
			}
		}
		return list;
	}
}
