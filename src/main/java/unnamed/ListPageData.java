package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a list, parsed from the list answer: the "result" header, then photos, commodities,
 * headItems (photos shown above the list), paging.totalPages and the page's option actionItems.
 * It travels as the "ListInfo" extra, so everything in it is Serializable.
 */
public final class ListPageData extends PageData
{
	public ListPageData(String response) throws JSONException
	{
		JSONObject json = new JSONObject(response);
		result = new PageResult(json.optJSONObject("result"));
		JSONArray array = json.optJSONArray("photos");
		if (array != null)
			for (int i = 0; i < array.length(); i++)
				photos.add(new PhotoItem(array.getJSONObject(i)));
		array = json.optJSONArray("commodities");
		if (array != null)
			for (int i = 0; i < array.length(); i++)
				commodities.add(new CommodityListItem(array.getJSONObject(i)));
		array = json.optJSONArray("headItems");
		if (array != null)
			for (int i = 0; i < array.length(); i++)
				headItems.add(new PhotoItem(array.getJSONObject(i)));
		JSONObject page = json.optJSONObject("paging");
		if (page != null)
			paging.totalPages = page.optInt("totalPages", 1);
		actionItems = ActionItem.parseList(json.optJSONArray("actionItems"));
	}

	public ArrayList photos = new ArrayList();
	public ArrayList commodities = new ArrayList();
	public ArrayList headItems = new ArrayList();
	public Paging paging = new Paging();
	public ArrayList actionItems = new ArrayList();

	public static final class Paging implements Serializable
	{
		public int totalPages = 1;
	}
}
