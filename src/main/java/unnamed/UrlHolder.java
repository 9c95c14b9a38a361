package unnamed;

/**
 * A URL to be turned into an action (ActionItem(UrlHolder)).
 */
public class UrlHolder {
    public String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}
