/*
 * Models one list row parsed from JSON, with nested types for an optional rich layout and a detail
 * block of map, item, action and product panels. The JSON constructor fills each field with a
 * fallback, so missing keys give empty strings, "0" counts or false. Missing nested objects become
 * objects with default values, except richContent and reply, which stay null. getDefaultAction
 * decides which action a tap on the row runs.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a list page ("photos" in the list answer). Keys of the JSON object equal the field
 * names; strings default to "" and lists to empty lists. description and extra may be null.
 */
public class PhotoItem implements Serializable
{
	/**
	 * Leaves every field at its declared default, including a detail built from null.
	 */
	public PhotoItem()
	{
	}

	PhotoItem(JSONObject json)
	{
		title = json.optString("title", "");
		// Through this constructor, description and extra always get a string, "" when the key is
		// absent.
		description = json.optString("description", "");
		extra = json.optString("extra", "");
		thumbUrl = json.optString("thumbUrl", "");
		imageUrl = json.optString("imageUrl", "");
		actions = ActionItem.parseList(json.optJSONArray("actions"));
		// richContent stays null unless a "richContent" object is present.
		if (json.optJSONObject("richContent") != null)
			richContent = new RichContent(json.optJSONObject("richContent"));
		// detail is always built, even from a null object, so after this constructor detail and
		// its four panels are never null.
		detail = new Detail(json.optJSONObject("detail"));
	}

	/** The action flagged isDefault, else the first; null when the item has none. */
	ActionItem getDefaultAction()
	{
		// For example, flags [false, true] return index 1, [false, false] return index 0, and an
		// empty list returns null.
		for (int i = 0; i < actions.size(); i++)
			if (((ActionItem)actions.get(i)).isDefault)
				return (ActionItem)actions.get(i);
		return actions.size() > 0 ? (ActionItem)actions.get(0) : null;
	}

	public String title = "";
	public String description = "";
	public String extra = "";
	public String thumbUrl = "";
	public String imageUrl = "";
	public ArrayList actions = new ArrayList();
	public RichContent richContent;
	public Detail detail = new Detail(null);

	/** A rich ("micro") row; kind 2 has its own row layout. */
	public static final class RichContent implements Serializable
	{
		RichContent(JSONObject json)
		{
			// kind is 0 when absent.
			kind = json.optInt("kind", 0);
			// body is always created; a missing "body" gives a Body that keeps its field defaults.
			body = new Body(json.optJSONObject("body"));
		}

		public int kind;
		public Body body;
	}

	public static final class Body implements Serializable
	{
		Body(JSONObject json)
		{
			// A null object keeps the initial values: empty strings, counts of "0" and reply as
			// null.
			if (json == null)
				return;
			text1 = json.optString("text1", "");
			text2 = json.optString("text2", "");
			text3 = json.optString("text3", "");
			// Counts stay as strings and default to "0", not to "".
			commentCount = json.optString("commentCount", "0");
			viewCount = json.optString("viewCount", "0");
			avatarUrl = json.optString("avatarUrl", "");
			imageUrl = json.optString("imageUrl", "");
			// reply stays null unless a "reply" object is present.
			if (json.optJSONObject("reply") != null)
				reply = new Reply(json.optJSONObject("reply"));
		}

		public String text1 = "";
		public String text2 = "";
		public String text3 = "";
		public String commentCount = "0";
		public String viewCount = "0";
		public String avatarUrl = "";
		public String imageUrl = "";
		public Reply reply;
	}

	public static final class Reply implements Serializable
	{
		Reply(JSONObject json)
		{
			name = json.optString("name", "");
			text = json.optString("text", "");
			imageUrl = json.optString("imageUrl", "");
		}

		public String name = "";
		public String text = "";
		public String imageUrl = "";
	}

	/** Extra data of an item: its map point, and the shake result panels. */
	public static final class Detail implements Serializable
	{
		Detail(JSONObject json)
		{
			// Replacing null with an empty object makes each optJSONObject below return null, so
			// every panel exists with its defaults.
			if (json == null)
				json = new JSONObject();
			mapInfo = new MapInfo(json.optJSONObject("mapInfo"));
			itemInfo = new ItemInfo(json.optJSONObject("itemInfo"));
			actionInfo = new ActionInfo(json.optJSONObject("actionInfo"));
			productInfo = new ProductInfo(json.optJSONObject("productInfo"));
		}

		public MapInfo mapInfo;
		public ItemInfo itemInfo;
		public ActionInfo actionInfo;
		public ProductInfo productInfo;
	}

	public static final class ItemInfo implements Serializable
	{
		ItemInfo(JSONObject json)
		{
			// A null object keeps the empty-string defaults; ActionInfo and ProductInfo follow the
			// same rule.
			if (json == null)
				return;
			imageUrl = json.optString("imageUrl", "");
			title = json.optString("title", "");
			value = json.optString("value", "");
		}

		public String imageUrl = "";
		public String title = "";
		public String value = "";
	}

	public static final class ActionInfo implements Serializable
	{
		ActionInfo(JSONObject json)
		{
			if (json == null)
				return;
			iconUrl = json.optString("iconUrl", "");
			name = json.optString("name", "");
			text = json.optString("text", "");
			imageUrl = json.optString("imageUrl", "");
		}

		public String iconUrl = "";
		public String name = "";
		public String text = "";
		public String imageUrl = "";
	}

	public static final class ProductInfo implements Serializable
	{
		ProductInfo(JSONObject json)
		{
			if (json == null)
				return;
			imageUrl = json.optString("imageUrl", "");
			title = json.optString("title", "");
			// marked is false when absent.
			marked = json.optBoolean("marked", false);
			firstText = json.optString("firstText", "");
			secondText = json.optString("secondText", "");
		}

		public String imageUrl = "";
		public String title = "";
		public boolean marked;
		public String firstText = "";
		public String secondText = "";
	}
}
