package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One weibo post (or comment/repost row). Strings default to "".
 */
public class WeiboItem implements Serializable
{
    public User user;
    public ArrayList<RichTextSegment> segments;
    public Image image;
    public WeiboItem retweeted;
    public String title = "";
    public String commentCount = "";
    public String repostCount = "";

    public static class User implements Serializable
    {
        public String avatarUrl = "";
        public String name = "";
        /** The user's page; may be null. */
        public ActionItem action;
    }

    public static class Image implements Serializable
    {
        public String url = "";
    }
}
