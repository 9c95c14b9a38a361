package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2123653.R;

/**
 * Tells the user, on the UI thread, that the HTML mode page failed to load.
 */
final class ReceivedErrorRunnable implements Runnable {

	private HtmlWebViewClient client;
	private String description;

	ReceivedErrorRunnable(HtmlWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		Toast.makeText(this.client.activity, this.client.activity.getString(R.string.tip_error) + ": " + this.description, Toast.LENGTH_LONG).show();
	}
}
