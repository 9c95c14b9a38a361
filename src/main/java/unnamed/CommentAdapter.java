/*
 * Turns a list of WeiboItem objects into the rows of a detail-page list. getView builds a fresh
 * CommentItemView for each position. A HeaderItem shows its title and loads the next page when
 * clicked. Any other item gets its user name as a prefix, then its rich-text segments, rendered by
 * WeiboDetailPageView.applyRichText. Loading more shows the view's progress dialog and runs the
 * view's load runnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;

import java.util.ArrayList;

/**
 * Rows of a weibo detail list: each post shows its user name and rich text; the trailing HeaderItem
 * loads the next page when clicked. The item list is kept by reference.
 */
public final class CommentAdapter extends BaseAdapter
{
    /**
     * Every entry must be a WeiboItem, or the cast in getView fails; appended items appear after
     * notifyDataSetChanged.
     */
    public ArrayList items;
    private final WeiboDetailPageView view;
    private final BaseActivity activity;

    public CommentAdapter(WeiboDetailPageView view, BaseActivity activity, ArrayList items)
    {
        this.view = view;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is ignored, so each call builds a new row; the activity is passed as both
        // constructor arguments.
        CommentItemView row = new CommentItemView(activity, activity);
        WeiboItem item = (WeiboItem)items.get(position);
        if (item instanceof HeaderItem)
        {
            row.titleView.setText(item.title);
            row.setOnClickListener(new LoadMoreClickListener());
        }
        else
        {
            // A new list is built so the item's own segments stay unchanged; the name segment,
            // when present, goes first, e.g. user "Ann" gives "Ann: " followed by the post's
            // segments.
            ArrayList segments = new ArrayList();
            if (item.user != null)
            {
                RichTextSegment name = new RichTextSegment();
                name.text = item.user.name + ": ";
                segments.add(name);
            }
            if (item.segments != null)
                segments.addAll(item.segments);
            WeiboDetailPageView.applyRichText(view, segments, row.titleView);
        }
        return row;
    }

    /** Loads the next page of the shown list. */
    private final class LoadMoreClickListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View v)
        {
            WeiboDetailPageView.getProgressDialog(view).show();
            // The dialog is shown before the thread starts, so it is already visible while the
            // page loads off the UI thread.
            new Thread(WeiboDetailPageView.getLoadMoreRunnable(view)).start();
        }
    }
}
