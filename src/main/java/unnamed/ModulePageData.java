/*
 * Parses the whole answer in the constructor: the result header, the html and background fields,
 * then one Module per element of the modules array, each with its style and ListItem entries.
 * Missing keys fall back to empty strings, zero or an empty list. A non-object element in a
 * modules or items array throws JSONException.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a module page load: either an HTML page or a list of native modules.
 */
public class ModulePageData {
    /** Module types, the renderer ModulePageLayout picks for each. */
    public static final int TYPE_GRID = 1;
    public static final int TYPE_LIST = 2;
    public static final int TYPE_LIST_B = 3;
    public static final int TYPE_SLIDE_GALLERY = 4;
    public static final int TYPE_GALLERY_STRIP = 5;
    public static final int TYPE_IMAGE = 6;
    public static final int TYPE_IMAGE_B = 7;
    public static final int TYPE_TEXT = 8;
    public static final int TYPE_TEXT_B = 9;
    public static final int TYPE_TEXT_LINKS = 10;
    public static final int TYPE_SEARCH = 11;
    public static final int TYPE_CUSTOM = 12;

    public PageResult result;
    public String html = "";
    public int backgroundColor;
    public String backgroundImage = "";
    public ArrayList modules = new ArrayList();

    public ModulePageData(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        result = new PageResult(json.optJSONObject("result"));
        html = json.optString("html", "");
        // A missing backgroundColor gives 0. optInt also accepts a numeric string.
        backgroundColor = json.optInt("backgroundColor", 0);
        backgroundImage = json.optString("backgroundImage", "");
        JSONArray arr = json.optJSONArray("modules");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                modules.add(new Module(arr.getJSONObject(i)));
            }
        }
    }

    /** One module of the page. */
    public static class Module {
        public int type;
        public ColumnStyle style;
        public ArrayList items = new ArrayList();
        public String layoutName = "";

        Module(JSONObject json) throws JSONException {
            // Type 0, the default for a missing key, matches none of the TYPE_ constants above,
            // which run from 1 to 12.
            type = json.optInt("type", 0);
            JSONObject s = json.optJSONObject("style");
            // A missing style object is replaced by an empty one, so style is never null.
            style = new ColumnStyle(s != null ? s : new JSONObject());
            JSONArray arr = json.optJSONArray("items");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    items.add(new ListItem(arr.getJSONObject(i)));
                }
            }
            layoutName = json.optString("layoutName", "");
        }
    }
}
