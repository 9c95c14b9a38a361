/*
 * Builds a form screen page by page. bind shows the first page or its failure, and
 * loadMoreRunnable fetches page pageNo + 1 off the UI thread and appends it below the earlier
 * pages. Each page adds its fields, images and a send button. Text and checkbox fields go into the
 * parallel lists fields and fieldViews, so launchAction collects the values of every page shown.
 * Photo and image-picker results arrive through onActivityResult, which stores their Uris for
 * launchAction to send as extra pairs. The static accessors let the helper listeners, which
 * receive this view, read and set that state.
 */
package cn.ralrotra.client2123653.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActionAddListener;
import unnamed.ActionDialogListener;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItemLayout;
import unnamed.ActionLauncher;
import unnamed.ActionPair;
import unnamed.ActionRunnable;
import unnamed.AppUtils;
import unnamed.CameraCaptureClickListener;
import unnamed.CheckBoxLayout;
import unnamed.ClearBitmapClickListener;
import unnamed.ClearImageClickListener;
import unnamed.EditorActionNoOp;
import unnamed.FileListClickListener;
import unnamed.ImageInfo;
import unnamed.ImageViewClickListener;
import unnamed.InputLayout;
import unnamed.PageResult;
import unnamed.TextLengthWatcher;
import unnamed.TypeThreeActionTask;

/**
 * A server form ("ApiForm"): text input with a photo attachment, checkboxes, an image picker, the
 * form's images and a send button that launches the page's first action with the field values.
 */
public class ActionView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	private ActionGroup currentPage;
	/**
	 * Count of pages shown successfully: 1 after a good first page, 0 after a failed one.
	 * loadMoreRunnable asks for the next number.
	 */
	private int pageNo;
	private ProgressDialog progressDialog;
	/**
	 * Created with the view, on the thread that builds it, so runnables posted from the loader
	 * thread run there.
	 */
	private Handler handler = new Handler();
	/**
	 * Parallel with fieldViews: index i in each is the same field and its value view. They grow
	 * across pages and are never cleared.
	 */
	private ArrayList<ActionGroup.Field> fields = new ArrayList<ActionGroup.Field>();
	private ArrayList<View> fieldViews = new ArrayList<View>();
	/**
	 * Row of the last text field shown; it holds the photo thumbnail and its clear button.
	 */
	private InputLayout attachmentLayout;
	/**
	 * Set by onActivityResult. Null means no photo, and launchAction then sends no Attachment
	 * pair.
	 */
	private Uri attachmentUri;
	private View imagePickerView;
	private View imagePreviewView;
	private ImageView imagePreview;
	/**
	 * Set by onActivityResult. Null means no picked image, and launchAction then sends no Image
	 * pair.
	 */
	private Uri imageUri;

	/** Loads the next page of the form on a worker thread; the page is shown on the UI thread. */
	private Runnable loadMoreRunnable = new Runnable() {
		public void run() {
			PageResult failure;
			try {
				// pageNo is incremented only on the UI thread after a success, so a failed load
				// asks for the same page again next time.
				final ActionGroup page = TypeThreeActionTask.loadForm(activity, item, "", pageNo + 1);
				if (page.status.success) {
					handler.post(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							pageNo++;
							showPage(page);
						}
					});
					return;
				}
				failure = page.status;
			} catch (Exception e) {
				e.printStackTrace();
				// An exception becomes a failure result; String.valueOf turns a null message into
				// the text "null".
				failure = new PageResult(null);
				failure.message = String.valueOf(e.getMessage());
			}
			final PageResult result = failure;
			handler.post(new Runnable() {
				public void run() {
					progressDialog.dismiss();
					showFailure(result);
				}
			});
		}
	};

	public ActionView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public final void bind(BaseActivity activity, ActionItem item, ActionGroup form, int shareType) {
		this.activity = activity;
		this.item = item;
		progressDialog = AppUtils.loadingDialog(activity);
		// A failed first page counts as zero pages, so a retry loads page 1.
		pageNo = form.status.success ? 1 : 0;
		showPage(form);
		// A failed first page is still shown, then its failure menu. A good page with a non-empty
		// link runs its action at once.
		if (!form.status.success)
			showFailure(form.status);
		else if (form.link.length() > 0)
			new ActionRunnable(this, form).onAction();
	}

	/** Adds the page's fields, images and send button below the earlier pages; it becomes current. */
	private void showPage(ActionGroup page) {
		// Later fields overwrite attachmentLayout and the picker references, so only the last text
		// field and the last image-picker field receive the activity results.
		currentPage = page;
		Context context = getContext();
		for (ActionGroup.Field field : page.fields) {
			View valueView = null;
			if (field.type == 1) {
				InputLayout row = new InputLayout(this, context);
				row.editText.setHint(field.label);
				row.editText.setText(field.value);
				// The counter shows the current text length followed by a resource string;
				// TextLengthWatcher updates it on edits.
				row.textView.setText(row.editText.getText().length() + getResources().getString(2131165209));
				row.editText.addTextChangedListener(new TextLengthWatcher(this, row));
				row.editText.setOnEditorActionListener(new EditorActionNoOp(this));
				row.imageView.setOnClickListener(new CameraCaptureClickListener(this));
				row.button.setOnClickListener(new ClearBitmapClickListener(this));
				// The clear button stays hidden until a photo is attached.
				row.button.setVisibility(View.GONE);
				attachmentLayout = row;
				valueView = row.editText;
				addView(row);
			} else if (field.type == 2) {
				CheckBoxLayout row = new CheckBoxLayout(this, context);
				row.checkBox.setText(field.label);
				row.checkBox.setChecked(field.checked);
				valueView = row.checkBox;
				addView(row);
			} else if (field.type == 3) {
				ActionItemLayout row = new ActionItemLayout(this, context);
				row.firstLayout.setOnClickListener(new FileListClickListener(this));
				row.button.setOnClickListener(new ClearImageClickListener(this));
				row.secondLayout.setVisibility(View.GONE);
				imagePickerView = row.firstLayout;
				imagePreviewView = row.secondLayout;
				imagePreview = row.imageView;
				addView(row);
			}
			// Fields of any other type add nothing and are not sent.
			if (valueView != null) {
				fields.add(field);
				fieldViews.add(valueView);
			}
		}
		for (ImageInfo image : page.images) {
			ImageView imageView = new ImageView(context);
			imageView.setAdjustViewBounds(true);
			activity.imageLoader.displayImage(context, AppUtils.getImageUrl(context, image.sourceId, 0, 0), imageView, activity.defaultImage, 0, 0, null, 0);
			imageView.setOnClickListener(new ImageViewClickListener(this, image));
			addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		// The send button uses the first action's title, or a default string when that title is
		// empty. Pages with no actions get no button.
		if (page.actions.size() > 0) {
			Button send = new Button(context);
			String title = page.actions.get(0).title;
			send.setText(title.length() > 0 ? title : activity.getString(2131165220));
			send.setOnClickListener(new ActionAddListener(this, page));
			addView(send);
		}
	}

	/** The failed page's actions, then retry (unless noRetry), then OK, which closes the screen. */
	private void showFailure(PageResult status) {
		CharSequence[] items = AppUtils.failureMenu(activity, status);
		AppUtils.showFailureMenu(activity, status.message, items, new ActionDialogListener(this, status, items));
	}

	/**
	 * Forwarded by the hosting activity. Request 1: the camera photo was taken; request 3: an image
	 * file was picked (its Uri is the data).
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results change nothing.
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == 1 && attachmentLayout != null) {
			// The camera photo is read back from a fixed path under the app's external files
			// folder.
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
					+ "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			setAttachmentUri(this, Uri.fromFile(file));
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 4 decodes at a quarter of each side. For example, 2000×1600 becomes
			// 500×400, a sixteenth of the pixels.
			options.inSampleSize = 4;
			attachmentLayout.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
			attachmentLayout.button.setVisibility(View.VISIBLE);
		} else if (requestCode == 3 && data != null && data.getData() != null && imagePreview != null) {
			setImageUri(this, data.getData());
			// The file list answers a file Uri; decode it like the camera photo above.
			imagePreview.setImageBitmap(BitmapFactory.decodeFile(data.getData().getPath()));
			// The preview replaces the picker until it is cleared.
			imagePreviewView.setVisibility(View.VISIBLE);
			imagePickerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Launches item with params and one pair per field (text; checkbox "1"/"0"), plus the photo
	 * ("Attachment") and picked image ("Image") Uris when set, which the submit uploads.
	 */
	public static void launchAction(ActionView formView, BaseActivity activity, ActionItem item, String params) {
		ArrayList<ActionPair> pairs = new ArrayList<ActionPair>();
		for (int i = 0; i < formView.fields.size(); i++) {
			View view = formView.fieldViews.get(i);
			// Any value view that is not a CheckBox is an EditText, because only those two kinds
			// are recorded.
			String value = view instanceof CheckBox ? (((CheckBox) view).isChecked() ? "1" : "0") : ((EditText) view).getText().toString();
			pairs.add(new ActionPair(formView, formView.fields.get(i).name, value));
		}
		// The extras follow the field pairs. For example, a text field q and a checked box c plus
		// a photo give q, c=1, Attachment, in that order.
		if (formView.attachmentUri != null)
			pairs.add(new ActionPair(formView, "Attachment", formView.attachmentUri.toString()));
		if (formView.imageUri != null)
			pairs.add(new ActionPair(formView, "Image", formView.imageUri.toString()));
		ActionLauncher.launch(activity, item, params, pairs.toArray(new ActionPair[pairs.size()]), null);
	}

	public static BaseActivity getActivity(ActionView view) { return view.activity; }
	public static ProgressDialog getProgressDialog(ActionView view) { return view.progressDialog; }
	public static Runnable getLoadMoreRunnable(ActionView view) { return view.loadMoreRunnable; }
	public static ActionGroup getCurrentPage(ActionView view) { return view.currentPage; }
	/**
	 * Both setters return the value just stored.
	 */
	public static Uri setAttachmentUri(ActionView view, Uri uri) { view.attachmentUri = uri; return view.attachmentUri; }
	public static InputLayout getAttachmentLayout(ActionView view) { return view.attachmentLayout; }
	public static Uri setImageUri(ActionView view, Uri uri) { view.imageUri = uri; return view.imageUri; }
	public static View getImagePickerView(ActionView view) { return view.imagePickerView; }
	public static View getImagePreviewView(ActionView view) { return view.imagePreviewView; }
}
