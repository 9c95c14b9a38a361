package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.main;

/**
 * Opens the main activity from the menu, reusing an existing instance instead of stacking a new
 * one.
 */
final class OpenMainClickListener implements View.OnClickListener
{
	private MenuHolder holder;
	
	OpenMainClickListener(MenuHolder holder)
	{
		this.holder = holder;
	}
	
	public final void onClick(View v)
	{
		this.holder.activity.dismissMenu();
		
		Intent localIntent = new Intent(this.holder.context, main.class);
		// 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP; setFlags replaces any flags already set, so
		// it must come before addFlags.
		localIntent.setFlags(67108864);
		// 536870912 is FLAG_ACTIVITY_SINGLE_TOP; it is ORed in so CLEAR_TOP is kept.
		localIntent.addFlags(536870912);
		this.holder.context.startActivity(localIntent);
	}
}
