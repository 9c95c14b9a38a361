package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed answer of a submit: only its status header.
 */
final class ResultInfo {
	final PageResult header;

	ResultInfo(String response) throws JSONException {
		header = new PageResult(new JSONObject(response).optJSONObject("result"));
	}
}
