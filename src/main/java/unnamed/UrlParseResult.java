package unnamed;

/**
 * What the app's URL handler made of a URL: load it in the WebView, or an action type with its
 * parameter (numeric for ACTIONGROUP).
 */
public class UrlParseResult {
    public boolean loadInWebView;
    public UrlActionType actionType;
    public String actionParam = "";
}
