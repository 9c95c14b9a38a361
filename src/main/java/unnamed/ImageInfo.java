package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An image shown in a server form; sourceId is its URL.
 */
public final class ImageInfo implements Serializable {
	public String sourceId;

	public ImageInfo(JSONObject json) {
		sourceId = json.optString("sourceId");
	}
}
