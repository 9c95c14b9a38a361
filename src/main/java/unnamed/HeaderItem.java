package unnamed;

/**
 * The trailing "click to load more" row of the weibo lists.
 */
public class HeaderItem extends WeiboItem
{
    public HeaderItem(String text)
    {
        title = text;
    }
}
