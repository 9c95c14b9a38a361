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
		// setFlags replaces any flags already set, so it must come before addFlags.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// SINGLE_TOP is ORed in so CLEAR_TOP is kept.
		localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.holder.context.startActivity(localIntent);
	}
}
