package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login answer: the status block and the login string the client sends as its session.
 */
class LoginResult extends BaseResult {
    LoginResult(String body) throws JSONException
    {
        this(new JSONObject(body));
    }

    LoginResult(JSONObject json)
    {
        super(json);
        loginStr = json.optString("loginStr");
    }

    String loginStr;
}
