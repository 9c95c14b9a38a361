package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Map data of a list item (PhotoItem.detail.mapInfo): the marker position and name, and the card
 * that MapCardActivity shows (passed as the "mapitem" extra).
 */
public final class MapInfo implements Serializable
{
	public MapInfo()
	{
	}

	MapInfo(JSONObject json)
	{
		if (json == null)
			return;
		latitude = json.optString("latitude", "");
		longitude = json.optString("longitude", "");
		name = json.optString("name", "");
		mapUrl = json.optString("mapUrl", "");
		title = json.optString("title", "");
		address = json.optString("address", "");
		hours = json.optString("hours", "");
		phone = json.optString("phone", "");
	}

	public String latitude = "";
	public String longitude = "";
	public String name = "";
	public String mapUrl = "";
	public String title = "";
	public String address = "";
	public String hours = "";
	public String phone = "";
}
