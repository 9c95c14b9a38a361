/*
 * Click handler that shows the menu bar which BaseMenuBar.getMenuBar returns for the holder's
 * activity. Nothing happens when that lookup returns null.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.BaseMenuBar;

final class MenuButtonClickListener implements View.OnClickListener
{
	private MenuHolder holder;
	
	MenuButtonClickListener(MenuHolder holder)
	{
		this.holder = holder;		
	}
	
	public final void onClick(View v)
	{
		if (BaseMenuBar.getMenuBar(this.holder.activity) != null)
			BaseMenuBar.getMenuBar(this.holder.activity).show();
	}
}
