package unnamed;

/**
 * The trailing "click to load more" row of a commodity list.
 */
public final class CommodityLoadingMarker extends CommodityListItem
{
	public CommodityLoadingMarker(String text)
	{
		title = text;
	}
}
