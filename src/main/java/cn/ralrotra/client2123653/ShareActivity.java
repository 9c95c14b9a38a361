/*
 * Collects the share data from the intent and shows two share targets in a grid. onCreate reads
 * the action, title, image URL and description, and builds two ShareItems valued 1 and 2. It then
 * sets the layout and attaches a ShareItemAdapter and a SharePlatformClickListener. The state used
 * during a share (the sharing flag, the ActionGroup and the progress dialog) lives here and is
 * read and written through the static accessors. The handler made first gives that code a
 * main-thread queue.
 */
package cn.ralrotra.client2123653;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.DoNothingDialogListener;
import unnamed.SharePlatformClickListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;

/**
 * Lists the share platforms for a post (extras "ActionItem", "Title", "ImageURL", "Description").
 * Share types 1 and 2 are WeChat chat and timeline.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is created on the main thread in onCreate, so anything posted to it runs on
		// the main thread.
		this.handler = new Handler();
		this.actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		this.shareTitle = getIntent().getStringExtra("Title");
		this.imageUrl = getIntent().getStringExtra("ImageURL");
		if (this.imageUrl == null) {
			// A missing image URL becomes an empty string, so getImageUrl never returns null. The
			// title and description are kept as given and may be null.
			this.imageUrl = "";
		}
		this.description = getIntent().getStringExtra("Description");
		this.shareItems.add(new ShareItem(this, Integer.valueOf(R.drawable.share_wx_session), getString(R.string.share_wx_session), 1));
		this.shareItems.add(new ShareItem(this, Integer.valueOf(R.drawable.share_wx_timeline), getString(R.string.share_wx_timeline), 2));
		setContentView(R.layout.share);
		GridView grid = (GridView) findViewById(R.id.share_grid);
		grid.setAdapter(new ShareItemAdapter(this, this, this.shareItems));
		grid.setOnItemClickListener(new SharePlatformClickListener(this));
	}

	public static void showMessage(ShareActivity a, Context context, String message) {
		// The dialog is built on the given context, which need not be this activity, while its
		// button listener is still made with this activity.
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(2131165220, new DoNothingDialogListener(a)).show();
	}

	public static boolean isSharing(ShareActivity a) { return a.sharing; }

	public static void setSharing(ShareActivity a, boolean sharing) { a.sharing = sharing; }

	public static ActionGroup getApiForm(ShareActivity a) { return a.apiForm; }

	public static void setApiForm(ShareActivity a, ActionGroup form) { a.apiForm = form; }

	public static ActionItem getActionItem(ShareActivity a) { return a.actionItem; }

	public static String getShareTitle(ShareActivity a) { return a.shareTitle; }

	public static String getImageUrl(ShareActivity a) { return a.imageUrl; }

	public static String getDescription(ShareActivity a) { return a.description; }

	public static List getShareItems(ShareActivity a) { return a.shareItems; }

	public static ProgressDialog getProgressDialog(ShareActivity a) { return a.progressDialog; }

	public static void setProgressDialog(ShareActivity a, ProgressDialog dialog) { a.progressDialog = dialog; }

	public static Handler getHandler(ShareActivity a) { return a.handler; }

	private ActionItem actionItem;
	private String shareTitle;
	private String imageUrl;
	private String description;
	private List shareItems = new ArrayList();
	/**
	 * The flag starts false and changes only through setSharing.
	 */
	private boolean sharing;
	private ActionGroup apiForm;
	private ProgressDialog progressDialog;
	private Handler handler;
}
