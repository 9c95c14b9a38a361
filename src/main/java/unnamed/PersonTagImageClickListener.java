/*
 * Opens ImageViewDialogActivity for the tag block's image by passing the tag's sourceId as the
 * SourceID extra. The activity is started from the adapter's activity, using the tag captured at
 * bind time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewDialogActivity;

final class PersonTagImageClickListener implements View.OnClickListener {
    PersonTagImageClickListener(PersonDetailAdapter adapter, PersonTagInfo tagInfo) {
        this.adapter = adapter;
        this.tagInfo = tagInfo;
    }
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", tagInfo.sourceId);
        adapter.activity.startActivity(intent);
    }

    private PersonDetailAdapter adapter;
    private PersonTagInfo tagInfo;
}
