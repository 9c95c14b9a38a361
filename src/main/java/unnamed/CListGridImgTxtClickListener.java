/*
 * Click handler that first performs its action on the adapter's grid view and then dismisses that
 * view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CListGridImgTxtView;

final class CListGridImgTxtClickListener implements View.OnClickListener
{
	private CListGridImgTxtAdapter adapter;
	private ActionItem action;
	
	CListGridImgTxtClickListener(CListGridImgTxtAdapter adapter, ActionItem action)
	{
		this.adapter = adapter;
		this.action = action;
	}
	
	public final void onClick(View v)
	{
		CListGridImgTxtView.performAction(this.adapter.view, this.action);
		CListGridImgTxtView.dismiss(this.adapter.view);
	}
}
