/*
 * Starts a ViewerSyncTask for the viewer's current SourceID on each click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.ImageViewerActivity;

final class ViewerSyncClickListener implements android.view.View.OnClickListener {
    ViewerSyncClickListener(ViewerGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        (new ViewerSyncTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity))).execute();
    }

    private ViewerGridAdapter adapter;
}
