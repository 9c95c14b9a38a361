/*
 * Marks the selected grid item. The newly selected view is painted with the divider colour, and
 * the previously selected view gets back the stored colour. When nothing is selected, the last
 * view is restored but is still remembered.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.view.CListGridView;

public final class CListGridItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	private CListGridView listView;
	private int selectedColor;
	private View selectedView;
      
	public CListGridItemSelectedListener(CListGridView view)
	{
		this.listView = view;
		this.selectedColor = 0;
		selectedView = null;
	}
    
	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		try
		{
			if (selectedView != null)
				selectedView.setBackgroundColor(selectedColor);
			
			// selectedColor is the colour a view gets back once it is deselected. It is 0 only
			// before the first selection, when no view is stored yet. Any exception during
			// recolouring is ignored.
			selectedColor = this.listView.getResources().getColor(R.color.item_highlight);
			selectedView = view;
			selectedView.setBackgroundColor(view.getResources().getColor(R.color.item_divider));
		} catch (Exception localException) {
		}
	}

	public final void onNothingSelected(AdapterView parent)
	{
	        if (this.selectedView != null)
	        	this.selectedView.setBackgroundColor(this.selectedColor);
	}
}
