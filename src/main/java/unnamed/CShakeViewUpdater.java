/*
 * Fills the shake result panel from the shake item that CShakeView currently holds, choosing one
 * of four layouts by the shake type, then shows the panel and clears the shaking flag. It reads
 * everything through CShakeView's static accessors: the item, the widgets, the host activity and
 * the image size. Each branch attaches a click listener that holds this runnable. Those listeners
 * read the shake item again when tapped, so a tap acts on the item held at that moment, not
 * necessarily the one bound here.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CShakeView;

public final class CShakeViewUpdater implements Runnable
{
	/**
	 * Read by the four click listeners through this runnable to reach the shake item and the
	 * activity.
	 */
	final CShakeView shakeView;

	public CShakeViewUpdater(CShakeView shakeView)
	{
		this.shakeView = shakeView;
	}

	@Override
	public final void run()
	{
		// With no shake item, nothing changes: the result panel's visibility and the shaking flag
		// stay as they were.
		if (CShakeView.getShakeItem(shakeView) != null)
		{
			// A type other than 11, 12, 18 or 19 fills no section, but it still reveals the result
			// panel and clears the shaking flag below.
			switch (CShakeView.getShakeType(shakeView))
			{
			case 11:
				// The item image is requested through a URL that AppUtils builds for a square of
				// getImageSize by getImageSize, with the activity's defaultImage passed along.
				CShakeView.getActivity(shakeView).imageLoader.displayImage(CShakeView.getActivity(shakeView), AppUtils.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getShakeItem(shakeView).detail.itemInfo.imageUrl, CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)), CShakeView.getItemImage(shakeView), CShakeView.getActivity(shakeView).defaultImage, 0, 0, null, 0);
				CShakeView.getItemTitle(shakeView).setText(CShakeView.getShakeItem(shakeView).detail.itemInfo.title);
				// The description is a string resource followed directly by the item's value; no
				// separator is added here.
				CShakeView.getItemDescription(shakeView).setText(CShakeView.getActivity(shakeView).getString(2131165208) + CShakeView.getShakeItem(shakeView).detail.itemInfo.value);
				CShakeView.getItemPanel(shakeView).setOnClickListener(new ShakeItemClickListener(this));
				break;
			case 12:
				// The action icon uses its own size, 32 dip converted by DisplayUtils.dipToPx,
				// rather than the shared image size used elsewhere.
				int i = DisplayUtils.dipToPx(CShakeView.getActivity(shakeView), 32.0F);
				CShakeView.getActivity(shakeView).imageLoader.displayImage(CShakeView.getActivity(shakeView), AppUtils.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getShakeItem(shakeView).detail.actionInfo.iconUrl, i, i), CShakeView.getActionIcon(shakeView), CShakeView.getActivity(shakeView).defaultImage, 0, 0, null, 0);
				// The label gets a trailing colon, so a name of "Price" shows as "Price:".
				CShakeView.getActionLabel(shakeView).setText(CShakeView.getShakeItem(shakeView).detail.actionInfo.name + ":");
				CShakeView.getActionText(shakeView).setText(CShakeView.getShakeItem(shakeView).detail.actionInfo.text);
				// An empty image URL hides the image view; GONE also removes the space it takes in
				// the layout.
				if (!CShakeView.getShakeItem(shakeView).detail.actionInfo.imageUrl.equals(""))
				{
					CShakeView.getActionImage(shakeView).setVisibility(View.VISIBLE);
					CShakeView.getActivity(shakeView).imageLoader.displayImage(CShakeView.getActivity(shakeView), AppUtils.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getShakeItem(shakeView).detail.actionInfo.imageUrl, CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)), CShakeView.getActionImage(shakeView), CShakeView.getActivity(shakeView).defaultImage, 0, 0, null, 0);
				}
				else
				{
					CShakeView.getActionImage(shakeView).setVisibility(View.GONE);
				}
				CShakeView.getActionPanel(shakeView).setOnClickListener(new ShakeActionClickListener(this));
				break;
			case 18:
				CShakeView.getActivity(shakeView).imageLoader.displayImage(CShakeView.getActivity(shakeView), AppUtils.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getShakeItem(shakeView).detail.productInfo.imageUrl, CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)), CShakeView.getProductImage(shakeView), CShakeView.getActivity(shakeView).defaultImage, 0, 0, null, 0);
				CShakeView.getProductTitle(shakeView).setText(CShakeView.getShakeItem(shakeView).detail.productInfo.title);
				// The marked flag chooses between two drawable resources for the mark icon.
				if (CShakeView.getShakeItem(shakeView).detail.productInfo.marked)
					CShakeView.getProductMarkIcon(shakeView).setImageResource(2130837720);
				else
					CShakeView.getProductMarkIcon(shakeView).setImageResource(2130837719);
				CShakeView.getProductFirstText(shakeView).setText(CShakeView.getShakeItem(shakeView).detail.productInfo.firstText);
				CShakeView.getProductSecondText(shakeView).setText(CShakeView.getShakeItem(shakeView).detail.productInfo.secondText);
				CShakeView.getProductPanel(shakeView).setOnClickListener(new ShakeProductClickListener(this));
				break;
			case 19:
				// This layout takes its image from actionInfo, not from itemInfo or productInfo.
				CShakeView.getActivity(shakeView).imageLoader.displayImage(CShakeView.getActivity(shakeView), AppUtils.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getShakeItem(shakeView).detail.actionInfo.imageUrl, CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)), CShakeView.getMoreImage(shakeView), CShakeView.getActivity(shakeView).defaultImage, 0, 0, null, 0);
				CShakeView.getMorePanel(shakeView).setOnClickListener(new ShakeMoreClickListener(this));
			}
			// The panel is revealed only after the chosen section is filled, and the shaking flag
			// is cleared last, once the result is on screen.
			CShakeView.getResultPanel(shakeView).setVisibility(View.VISIBLE);
			CShakeView.setShaking(shakeView, false);
		}
	}
}
