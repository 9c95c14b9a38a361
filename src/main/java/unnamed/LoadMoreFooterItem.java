package unnamed;

/**
 * The trailing "click to load more" row of a photo list.
 */
public final class LoadMoreFooterItem extends PhotoItem
{
	public LoadMoreFooterItem(String text)
	{
		title = text;
	}
}
