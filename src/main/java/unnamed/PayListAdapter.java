/*
 * List adapter for payment methods, backed by the activity's payItems list, which is referenced
 * rather than copied. Each row shows a logo found by the name "paylogo_" plus the item's index and
 * the item's label. Each row also gets a PayItemClickListener bound to its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.PaylistActivity;
import cn.ralrotra.client2123653.R;

import java.util.ArrayList;

public final class PayListAdapter extends BaseAdapter {
	
	final PaylistActivity activity;

	ArrayList items;

	Context context;

	private LayoutInflater inflater;

	public PayListAdapter(PaylistActivity activity, Context context) {
		this.activity = activity;
		this.items = activity.payItems;
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View v, ViewGroup vg) {
		// A new row is inflated on every call; the recycled view v is not reused.
		View layout = this.inflater.inflate(R.layout.paymode, null);
		ImageView logo = (ImageView) layout.findViewById(2131296435);
		TextView tv = (TextView) layout.findViewById(R.id.paylabel);

		// The drawable is looked up by name, so index 2 resolves "paylogo_2"; getIdentifier
		// returns 0 when no drawable has that name.
		logo
				.setImageResource(activity.getResources().getIdentifier(
						"paylogo_" + ((PayParams) this.items.get(position)).index, 
						"drawable", 
						activity.getPackageName()));

		tv.setText(((PayParams) this.items.get(position)).label);

		// The listener keeps only the position and reads the item from items again when clicked.
		layout.setOnClickListener(new PayItemClickListener(this, position));

		return layout;
	}
}
