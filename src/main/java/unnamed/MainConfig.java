/*
 * Parses the config JSON in the constructor. Every list starts empty and stays empty when its
 * array is missing, and the banner keeps its defaults when the banner object is absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app config loaded by main: header, menu groups, banner and the hideAccount switch.
 */
public final class MainConfig {
    public PageResult result;
    public ArrayList menuGroups = new ArrayList();
    public Banner banner = new Banner();
    public boolean hideAccount;

    public MainConfig(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        result = (PageResult) AppUtils.fromJson(PageResult.class, json.optJSONObject("result"));
        JSONArray groups = json.optJSONArray("menuGroups");
        // The null check sits in the loop condition, so a missing menuGroups array leaves the list
        // empty. A non-object element throws from getJSONObject.
        for (int i = 0; groups != null && i < groups.length(); i++) {
            MenuGroup group = new MenuGroup();
            group.actions = readActions(groups.getJSONObject(i).optJSONArray("actions"));
            menuGroups.add(group);
        }
        JSONObject b = json.optJSONObject("banner");
        if (b != null) {
            // Read as a long and narrowed to int. An ARGB value such as 4294967295 (0xFFFFFFFF)
            // therefore becomes -1, which has the same bit pattern.
            banner.color = (int) b.optLong("color");
            banner.duration = b.optInt("duration");
            banner.iconUrl = b.optString("iconUrl");
            banner.actions = readActions(b.optJSONArray("actions"));
        }
        hideAccount = json.optBoolean("hideAccount");
    }

    private static ArrayList readActions(JSONArray array) throws Exception {
        ArrayList list = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(AppUtils.fromJson(ActionItem.class, array.getJSONObject(i)));
        }
        return list;
    }

    public static final class Banner {
        public int color;
        public int duration;
        public String iconUrl = "";
        public ArrayList actions = new ArrayList();
    }
}
