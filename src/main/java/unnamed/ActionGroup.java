package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a server form ("ApiForm"): its status header, the page's actions (the first one
 * sends the form), an optional link to open at once, the page params and the fields ActionView
 * draws.
 */
public final class ActionGroup implements Serializable {
	public PageResult status;
	public ArrayList<ActionItem> actions;
	/** A URL (app link or web page) opened when the form is shown; "" when the page has none. */
	public String link;
	public String params;
	public ArrayList<Field> fields = new ArrayList<Field>();
	public ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

	public ActionGroup(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		status = new PageResult(json.optJSONObject("result"));
		actions = ActionItem.parseList(json.optJSONArray("actions"));
		link = json.optString("link");
		params = json.optString("params");
		JSONArray a = json.optJSONArray("fields");
		for (int i = 0; a != null && i < a.length(); i++)
			fields.add(new Field(a.getJSONObject(i)));
		a = json.optJSONArray("images");
		for (int i = 0; a != null && i < a.length(); i++)
			images.add(new ImageInfo(a.getJSONObject(i)));
	}

	/**
	 * A form field. type 1: text input with a camera photo attachment; 2: checkbox; 3: image file
	 * picker. name is the parameter name its value is sent under.
	 */
	public static final class Field implements Serializable {
		public int type;
		public String name;
		public String label;
		public String value;
		public boolean checked;

		Field(JSONObject json) {
			type = json.optInt("type");
			name = json.optString("name");
			label = json.optString("label");
			value = json.optString("value");
			checked = json.optBoolean("checked");
		}
	}
}
