/*
 * Loads a list page in the background and then, on the UI thread, either opens it in a new
 * BaseActivity or embeds a view for it into a container. The constructor shows a progress dialog
 * at once. doInBackground calls loadData, which stores the page in the result field, and
 * onPostExecute reads that field and dismisses the dialog. A non-negative launch mode starts the
 * activity with the page and action item as extras; a negative one picks a list view by the action
 * item's list style. showList reuses the same onPostExecute path for a page that is already
 * loaded, without running the task.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.component.LayoutRelative;
import cn.ralrotra.client2123653.view.CListFullView;
import cn.ralrotra.client2123653.view.CListGalleryView;
import cn.ralrotra.client2123653.view.CListGridImgTxtView;
import cn.ralrotra.client2123653.view.CListGridView;
import cn.ralrotra.client2123653.view.CListMapView;
import cn.ralrotra.client2123653.view.CListView;
import cn.ralrotra.client2123653.view.CShakeView;

public final class ListLoadTask extends AsyncTask
{
    private ActionItem actionItem;
    private Context context;
    private LayoutRelative container;
    private Intent intent;
    private InnerItem innerItem;
    private String key;
    private int launchMode;
    private ProgressDialog progressDialog;
    /**
     * Written by loadData on the worker thread and read by onPostExecute; showList's constructor
     * sets it directly.
     */
    private ListPageData result;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return loadData();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // Only handed to super. The checks below use the result field, which holds the same page
        // after a normal run.
        ListPageData listpageinfo = (ListPageData)obj;
        // A list is shown only when the load succeeded and has at least one photo, commodity or
        // head item. Otherwise the status message is shown as an error.
        if(result != null && result.result.success && (result.photos.size() > 0 || result.commodities.size() > 0 || result.headItems.size() > 0))
        {
            // A negative launch mode embeds the list into the container instead of starting an activity
            if(launchMode >= 0)
            {
                // The page travels as the "ListInfo" extra, so ListPageData must be Serializable
                // or Parcelable for this putExtra call to compile.
                intent = new Intent(context, BaseActivity.class);
                intent.putExtra("ListInfo", result);
                intent.putExtra("ActionItem", actionItem);
                intent.putExtra("ZID", actionItem.zid);
                intent.putExtra("ActionID", actionItem.actionId);
                intent.putExtra("SourceID", actionItem.url);
                intent.putExtra("ActionParam", actionItem.param);
                intent.putExtra("InnerItem", innerItem);
                // FLAG_ACTIVITY_NO_HISTORY keeps the opened activity out of the back stack once
                // the user leaves it.
                if(!actionItem.keepInHistory)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Any other non-negative mode, such as 2, builds the intent but starts nothing.
                // Mode 1 uses request code 60234, which the caller's onActivityResult has to
                // match.
                if(launchMode == 0)
                    context.startActivity(intent);
                else
                if(launchMode == 1)
                    ((Activity)context).startActivityForResult(intent, 60234);
            } else
            {
                // Styles 5, 6 and any unlisted value all get a CListView; for example, style 7
                // reaches the default branch. Each view receives layoutParams before it is added
                // to container.
                switch(actionItem.listStyle)
                {
                case 1:
                    CListGridView clistgridview = new CListGridView(context);
                    clistgridview.setLayoutParams(layoutParams);
                    clistgridview.bind((BaseActivity)context, actionItem, result);
                    container.addView(clistgridview);
                    break;

                case 2:
                    CListGalleryView clistgalleryview = new CListGalleryView(context);
                    clistgalleryview.setLayoutParams(layoutParams);
                    clistgalleryview.bind((BaseActivity)context, actionItem, result);
                    container.addView(clistgalleryview);
                    break;

                case 3:
                    CListGridImgTxtView clistgridimgtxtview = new CListGridImgTxtView(context);
                    clistgridimgtxtview.setLayoutParams(layoutParams);
                    clistgridimgtxtview.bind((BaseActivity)context, actionItem, result);
                    container.addView(clistgridimgtxtview);
                    break;

                case 4:
                    CListFullView cuffullview = new CListFullView(context);
                    cuffullview.setLayoutParams(layoutParams);
                    cuffullview.bind((BaseActivity)context, actionItem, result);
                    container.addView(cuffullview);
                    break;

                case 5:
                    CListView cufview = new CListView(context);
                    cufview.setLayoutParams(layoutParams);
                    cufview.bind((BaseActivity)context, actionItem, result);
                    container.addView(cufview);
                    break;

                case 6:
                    CListView cufview1 = new CListView(context);
                    cufview1.setLayoutParams(layoutParams);
                    cufview1.bind((BaseActivity)context, actionItem, result);
                    container.addView(cufview1);
                    break;

                case 11:
                case 12:
                case 18:
                case 19:
                    // The shake view is bound to the action item alone and ignores the loaded
                    // page.
                    CShakeView cshakeview1 = new CShakeView(context);
                    cshakeview1.setLayoutParams(layoutParams);
                    cshakeview1.bind((BaseActivity)context, actionItem);
                    container.addView(cshakeview1);
                    break;

                case 10:
                    // Style 10 uses the map view only when string resource 0x7f07014b reads "1".
                    // Otherwise the break is skipped and the code below builds a CListView
                    // instead.
                    if(context.getString(0x7f07014b).equals("1"))
                    {
                        CListMapView clistmapview2 = new CListMapView(context);
                        clistmapview2.setLayoutParams(layoutParams);
                        clistmapview2.bind((BaseActivity)context, result);
                        container.addView(clistmapview2);
                        break;
                    }
                    CListView cufview2 = new CListView(context);
                    cufview2.setLayoutParams(layoutParams);
                    cufview2.bind((BaseActivity)context, actionItem, result);
                    container.addView(cufview2);
                    break;

                default:
                    CListView clistview = new CListView(context);
                    clistview.setLayoutParams(layoutParams);
                    clistview.bind((BaseActivity)context, actionItem, result);
                    container.addView(clistview);
                    break;
                }
            }
        } else
        if(result != null)
            ActionLauncher.showResult((Activity)context, result.result.message, result.result);
        // Dismissed on every path, including showList, whose dialog was never shown. When the load
        // failed or all three lists were empty, for example a successful page with no photos,
        // commodities or head items, the page's message was shown above instead. A null result,
        // left by an exception in loadData, was already reported there.
        progressDialog.dismiss();
        super.onPostExecute(listpageinfo);
    }

    /**
     * The dialog is shown before execute is called, so it covers the whole load. Back or an
     * outside touch cancels it, which only hides it and leaves the task running. The intent
     * argument is not kept.
     */
    public ListLoadTask(Context context, ActionItem actionitem, Intent intent, String key, int launchMode, InnerItem inneritem, LayoutRelative container, RelativeLayout.LayoutParams layoutparams)
    {
        this.context = context;
        actionItem = actionitem;
        this.intent = null;
        this.launchMode = launchMode;
        innerItem = inneritem;
        this.container = container;
        layoutParams = layoutparams;
        this.key = key;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(0x7f0700bc));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
    }

    /**
     * Embeds the view for actionitem.listStyle into container for a page that is already loaded,
     * as a BaseActivity opened with the "ListInfo" extra needs. Uses the same style switch as a
     * load with a negative launch mode.
     */
    public static void showList(BaseActivity activity, ActionItem actionitem, ListPageData data, LayoutRelative container, RelativeLayout.LayoutParams layoutparams)
    {
        // Calls onPostExecute directly on the caller's thread with no background load, so data
        // must already hold the page. The context is cast to BaseActivity when the views are
        // bound.
        new ListLoadTask(activity, actionitem, data, container, layoutparams).onPostExecute(data);
    }

    private ListLoadTask(Context context, ActionItem actionitem, ListPageData data, LayoutRelative container, RelativeLayout.LayoutParams layoutparams)
    {
        this.context = context;
        actionItem = actionitem;
        result = data;
        // -1 forces the embed branch.
        launchMode = -1;
        this.container = container;
        layoutParams = layoutparams;
        // Never shown; onPostExecute dismisses it.
        progressDialog = new ProgressDialog(context);
    }

    /**
     * Runs on the worker thread. On an exception, the result field keeps its earlier value, which
     * is null for a task built by the public constructor. The dialog is then dismissed and the
     * message is reported with no page result.
     */
    private ListPageData loadData()
    {
        try
        {
            result = AppUtils.loadList(context, actionItem, key, 1, 0, false);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            progressDialog.dismiss();
            ActionLauncher.showResult((Activity)context, exception.getMessage(), null);
        }
        return result;
    }
}
