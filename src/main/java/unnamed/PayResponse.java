package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PayGet answer: the status under "result", the order to hand to the payment client and the
 * public key that checks the client's result.
 */
public final class PayResponse {

	PayResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		this.status = new PageResult(json.optJSONObject("result"));
		this.orderInfo = json.optString("orderInfo", "");
		this.signKey = json.optString("signKey", "");
	}

	PageResult status;
	String orderInfo;
	String signKey;
}
