package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The weibo detail answer: the post, its two lists (1 = reposts, 2 = comments) and the actions of
 * areas Y and Z. Read by AppUtils.parse (keys = field names).
 */
public class WeiboDetailData implements Serializable
{
    public WeiboItem weibo;
    public Page firstPage;
    public Page secondPage;
    public ActionItem layoutYAction;
    public ActionItem layoutZAction;
    public Data data;

    /** One page of a weibo list; next is null on the last page. */
    public static class Page implements Serializable
    {
        public ArrayList<WeiboItem> items = new ArrayList<WeiboItem>();
        public PageState next;
    }

    public static class Data implements Serializable
    {
        public ActionItem item;
    }
}
