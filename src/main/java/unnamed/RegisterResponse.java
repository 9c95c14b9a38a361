package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The automatic registration answer: a login answer plus the generated user name and password.
 */
final class RegisterResponse extends LoginResult {
    RegisterResponse(String body) throws JSONException
    {
        this(new JSONObject(body));
    }

    private RegisterResponse(JSONObject json)
    {
        super(json);
        userName = json.optString("userName");
        password = json.optString("password");
    }

    String userName;
    String password;
}
