package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.CListFullView;

final class ExpandListClickListener implements View.OnClickListener {
	private CListFullAdapter holder;

	ExpandListClickListener(CListFullAdapter owner) {
		holder = owner;
	}

	@Override
	public final void onClick(View v) {
		// The reset flag is cleared (append, not replace) and the footer switched to its loading
		// view before the page advances and the load thread starts.
		CListFullView.setResetting(holder.listView, false);
		v.findViewById(2131296425).setVisibility(View.GONE);
		v.findViewById(2131296438).setVisibility(View.GONE);
		v.findViewById(2131296440).setVisibility(View.VISIBLE);
		CListFullView.nextPage(holder.listView);
		new Thread(CListFullView.getLoadRunnable(holder.listView)).start();
	}
}
