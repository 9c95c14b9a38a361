package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The new-content check answer. lastId holds a long as a string and is "0" when absent or empty.
 */
final class NewContentResult extends BaseResult {
    NewContentResult(String body) throws JSONException
    {
        this(new JSONObject(body));
    }

    private NewContentResult(JSONObject json)
    {
        super(json);
        content = json.optString("content");
        lastId = json.optString("lastId", "0");
        if (lastId.equals(""))
        {
            lastId = "0";
        }
        newCount = json.optInt("newCount");
        zhuiType = json.optInt("zhuiType");
        zhuiId = json.optInt("zhuiId");
    }

    String content;
    String lastId;
    int newCount;
    int zhuiType;
    int zhuiId;
}
