package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One commodity (category tile) of a list page ("commodities" in the list answer). Tapping it in
 * the grid or gallery loads its category (id becomes ActionItem.categoryId).
 */
public class CommodityListItem implements Serializable
{
	public CommodityListItem()
	{
	}

	CommodityListItem(JSONObject json)
	{
		id = json.optString("id", "");
		imageUrl = json.optString("imageUrl", "");
		title = json.optString("title", "");
	}

	public String id = "";
	public String imageUrl = "";
	public String title = "";
}
