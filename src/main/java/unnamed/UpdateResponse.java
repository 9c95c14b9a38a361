package unnamed;

import org.json.JSONObject;

/**
 * Answer of the update check: header, and the new version's name, notice and download URL.
 */
final class UpdateResponse {
    PageResult header;
    String versionName;
    String versionNotice;
    String downloadUrl;

    UpdateResponse(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        header = (PageResult) AppUtils.fromJson(PageResult.class, json.optJSONObject("result"));
        versionName = json.optString("versionName");
        versionNotice = json.optString("versionNotice");
        downloadUrl = json.optString("downloadUrl");
    }
}
