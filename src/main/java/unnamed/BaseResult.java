package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer read only for its status block, found under "result".
 */
class BaseResult {
    BaseResult(String body) throws JSONException
    {
        this(new JSONObject(body));
    }

    BaseResult(JSONObject json)
    {
        status = new PageResult(json.optJSONObject("result"));
    }

    PageResult status;
}
