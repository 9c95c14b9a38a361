/*
 * Reads the "SourceID" extra, keeps it in a field that getSourceId exposes, and loads that
 * source's picture into the dialog's ImageView through ImageLoaderHelper.
 */
package cn.ralrotra.client2123653;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.AppUtils;
import unnamed.ImageLoaderHelper;
import unnamed.ImageViewDialogClickListener;

/**
 * Shows the "SourceID" picture in a dialog; tapping it opens the full image viewer.
 */
public class ImageViewDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_dialog);
		// The id is stored before the click listener is attached, so code holding this activity
		// can read it through getSourceId.
		this.sourceId = getIntent().getStringExtra("SourceID");
		ImageView imageView = (ImageView) findViewById(R.id.dialog_image);
		imageView.setOnClickListener(new ImageViewDialogClickListener(this));
		new ImageLoaderHelper(this).displayImage(this, AppUtils.getImageUrl(this, this.sourceId, 0, 0), imageView, null, 0, 0, null, 0);
	}

	public static String getSourceId(ImageViewDialogActivity a) { return a.sourceId; }

	private String sourceId;
}
