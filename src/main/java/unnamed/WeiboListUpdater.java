/*
 * Appends a page fetched by a WeiboDetailSwitchTask to the list of the current load state: the
 * first adapter for state 1, the second for state 2. It reads the page from the view's switch
 * result and updates the matching adapter and page counter. It always dismisses the progress
 * dialog, even when nothing was appended.
 */
package unnamed;

import cn.ralrotra.client2123653.view.WeiboDetailPageView;

import java.util.ArrayList;

final class WeiboListUpdater implements Runnable
{
    private WeiboDetailSwitchTask switchTask;

    WeiboListUpdater(WeiboDetailSwitchTask switchTask)
    {
        this.switchTask = switchTask;
    }

    @Override
    public final void run()
    {
        switch(WeiboDetailPageView.getLoadState(switchTask.view))
        {
            case 1:
                // An empty page changes nothing, so the trailing entry stays and only the dialog
                // is dismissed.
                if(WeiboDetailPageView.getSwitchResult(switchTask.view).detail.page.items.size() > 0){
                    try{
                        // Drop the trailing "more" entry before appending the next page
                        WeiboDetailPageView.getFirstAdapter(switchTask.view).items.remove(WeiboDetailPageView.getFirstAdapter(switchTask.view).getCount() - 1);
                        // Worked example: 10 comments plus the trailing entry give a count of 11.
                        // Index 10 is removed, 5 new items are added, then a new trailing
                        // HeaderItem, ending at 16.
                        for(WeiboItem weiboitem : (ArrayList<WeiboItem>)WeiboDetailPageView.getSwitchResult(switchTask.view).detail.page.items){
                            WeiboDetailPageView.getFirstAdapter(switchTask.view).items.add(weiboitem);
                        }
                        if(WeiboDetailPageView.getSwitchResult(switchTask.view).detail.page.next != null){
                            WeiboDetailPageView.getFirstAdapter(switchTask.view).items.add(new HeaderItem(WeiboDetailPageView.getActivity(switchTask.view).getString(0x7f07007a)));
                            // The next request page is the fetched page number plus one; for
                            // example, page 2 moves the counter to 3. With no next page, the
                            // counter is left alone.
                            WeiboDetailPageView.setFirstListPage(switchTask.view, WeiboDetailPageView.getSwitchResult(switchTask.view).pageInfo.pageNo + 1);
                        }
                        WeiboDetailPageView.getFirstAdapter(switchTask.view).notifyDataSetChanged();
                    }catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            case 2:
                if(WeiboDetailPageView.getSwitchResult(switchTask.view).detail.page.items.size() > 0){
                    try{
                        // Same steps as state 1, on the second adapter and its own page counter.
                        WeiboDetailPageView.getSecondAdapter(switchTask.view).items.remove(WeiboDetailPageView.getSecondAdapter(switchTask.view).getCount() - 1);
                        for(WeiboItem weiboitem : (ArrayList<WeiboItem>)WeiboDetailPageView.getSwitchResult(switchTask.view).detail.page.items){
                            WeiboDetailPageView.getSecondAdapter(switchTask.view).items.add(weiboitem);
                        }
                        if(WeiboDetailPageView.getSwitchResult(switchTask.view).detail.page.next != null){
                            WeiboDetailPageView.getSecondAdapter(switchTask.view).items.add(new HeaderItem(WeiboDetailPageView.getActivity(switchTask.view).getString(0x7f07007a)));
                            WeiboDetailPageView.setSecondListPage(switchTask.view, WeiboDetailPageView.getSwitchResult(switchTask.view).pageInfo.pageNo + 1);
                        }
                        WeiboDetailPageView.getSecondAdapter(switchTask.view).notifyDataSetChanged();
                    }catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        WeiboDetailPageView.getProgressDialog(switchTask.view).dismiss();
    }
}
