/*
 * Opens ImageViewDialogActivity for a row's large image by passing the item's sourceId as the
 * SourceID extra. The activity is started from the adapter's activity, using the item captured
 * when the row was bound.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2123653.ImageViewDialogActivity;

final class PersonImageClickListener implements View.OnClickListener {
    PersonImageClickListener(PersonDetailAdapter adapter, PersonDetailItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.sourceId);
        adapter.activity.startActivity(intent);
    }

    private PersonDetailAdapter adapter;
    private PersonDetailItem item;
}
