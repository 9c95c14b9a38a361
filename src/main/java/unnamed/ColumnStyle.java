/*
 * Reads one module's display settings from a JSON object into public fields, once, in the
 * constructor; every key is optional, and a missing one falls back to a fixed default, mostly 0,
 * false or the empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Style of one module ("栏目"): columns, tile ratio, text colours, alignment, search url, row styles.
 */
public class ColumnStyle {
    public int columns;
    public int imageStyle;
    public boolean hideTitle;
    public int displayMode;
    public int textColor;
    public int selectedTextColor;
    public int alignment;
    public String searchUrl = "";
    public int iconSizeLevel;
    public int backgroundStyle;
    public int dividerStyle;

    /**
     * Nothing is validated: out-of-range numbers are kept as given, and a null json throws on the
     * first optInt call.
     */
    public ColumnStyle(JSONObject json) {
        columns = json.optInt("columns", 0);
        imageStyle = json.optInt("imageStyle", 0);
        hideTitle = json.optBoolean("hideTitle", false);
        displayMode = json.optInt("displayMode", 0);
        // The two colour defaults are opaque ARGB ints; they are also used when the key is present
        // but cannot be read as a number.
        textColor = json.optInt("textColor", 0xFF333333);
        selectedTextColor = json.optInt("selectedTextColor", 0xFF0066CC);
        alignment = json.optInt("alignment", 0);
        searchUrl = json.optString("searchUrl", "");
        iconSizeLevel = json.optInt("iconSizeLevel", 0);
        backgroundStyle = json.optInt("backgroundStyle", 0);
        dividerStyle = json.optInt("dividerStyle", 0);
    }
}
