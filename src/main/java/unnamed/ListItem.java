package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One item of a module (tile, row, image, text). Travels inside InnerItem, so it is Serializable.
 * Strings are never null and target is always set.
 */
public class ListItem implements Serializable {
    public ArrayList actions = new ArrayList();
    public String title = "";
    public String imageUrl = "";
    public String iconUrl = "";
    public String summary = "";
    public String info = "";
    public Target target = new Target();

    public ListItem(JSONObject json) {
        actions = ActionItem.parseList(json.optJSONArray("actions"));
        title = json.optString("title", "");
        imageUrl = json.optString("imageUrl", "");
        iconUrl = json.optString("iconUrl", "");
        summary = json.optString("summary", "");
        info = json.optString("info", "");
        JSONObject t = json.optJSONObject("target");
        if (t != null) {
            target = new Target(t);
        }
    }

    /** What the item points at; type 2 is an album. */
    public static class Target implements Serializable {
        public int type;
        public TargetContent content;

        Target() {
        }

        Target(JSONObject json) {
            type = json.optInt("type", 0);
            JSONObject c = json.optJSONObject("content");
            if (c != null) {
                content = new TargetContent(c);
            }
        }
    }

    /** Content of the target: a cover picture (may be null) or an image url. */
    public static class TargetContent implements Serializable {
        public Picture picture;
        public String imageUrl = "";

        TargetContent(JSONObject json) {
            imageUrl = json.optString("imageUrl", "");
            JSONObject p = json.optJSONObject("picture");
            if (p != null) {
                picture = new Picture(p);
            }
        }
    }

    public static class Picture implements Serializable {
        public String url = "";

        Picture(JSONObject json) {
            url = json.optString("url", "");
        }
    }
}
