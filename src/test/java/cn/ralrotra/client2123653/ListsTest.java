/*
 * Drives BaseActivity's list pages under Robolectric against a local HTTP server. Each test builds
 * an activity from a type-1 ActionItem, waits for the embedded page to load, then taps rows,
 * tiles, tabs and dialogs and checks adapter contents and started intents. open builds the
 * activity, page and rows find the embedded view and its AdapterView, titles reads the items, and
 * started and alert collect the next intent or notice. Network loss is made by swapping the
 * JVM-wide ProxySelector, so the test that turns it off restores it in a finally block.
 */
package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2123653.view.CListFullView;
import cn.ralrotra.client2123653.view.CListGalleryView;
import cn.ralrotra.client2123653.view.CListGridImgTxtView;
import cn.ralrotra.client2123653.view.CListGridView;
import cn.ralrotra.client2123653.view.CListView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.CommodityListItem;
import unnamed.ListPageData;
import unnamed.LoadMoreFooterItem;
import unnamed.PhotoItem;

/** List views: list, full list, grid, image-text grid and gallery against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ServerTest {
    /**
     * Captured once when the class loads, before any test swaps the selector, so network(true) can
     * put back the JVM's own selector.
     */
    private static final ProxySelector DEFAULT_PROXY = ProxySelector.getDefault();
    /**
     * Controller of the activity most recently built, either by open or by a test itself; each
     * open replaces it, and the refresh test drives pause and resume through it.
     */
    private ActivityController<BaseActivity> controller;

    /** A BaseActivity opened with a list action: it loads page 1 and embeds the list (launch mode -1). */
    private BaseActivity open(String actionId, int style, String param) {
        // Type 1 plus a list style picks the page kind: the tests pair 5 with CListView, 4 with
        // CListFullView, 1 with CListGridView, 2 with CListGalleryView and 3 with
        // CListGridImgTxtView. The empty-list test passes param as an already encoded "&Key=..."
        // string.
        ActionItem a = new ActionItem();
        a.type = 1;
        a.actionId = actionId;
        a.listStyle = style;
        a.param = param;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", a);
        controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        return controller.get();
    }

    private BaseActivity openLoaded(String actionId, int style) throws Exception {
        BaseActivity a = open(actionId, style, "");
        // Loaded means three things at once: an embedded AdapterView exists, its adapter is set,
        // and the latest dialog, the loading spinner, is no longer showing.
        waitFor(() -> rows(a) != null && rows(a).getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    private static View page(BaseActivity a) {
        // The embedded page is the first child of R.id.content; it is null while nothing is
        // embedded, which the error tests check as a child count of 0.
        return ((ViewGroup) a.findViewById(R.id.content)).getChildAt(0);
    }

    /** The list, grid or gallery of the embedded page. */
    private static AdapterView<?> rows(BaseActivity a) {
        View p = page(a);
        // Tries the ids in order (list, grid, gallery) and returns the first one the page holds.
        // It returns null when there is no page yet or none is present, so waitFor conditions can
        // call it before loading ends.
        for (int id : new int[] {R.id.clist_list, R.id.clist_grid, R.id.clist_gallery}) {
            if (p != null && p.findViewById(id) != null) {
                return (AdapterView<?>) p.findViewById(id);
            }
        }
        return null;
    }

    private static List<String> titles(AdapterView<?> v) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < v.getAdapter().getCount(); i++) {
            Object o = v.getAdapter().getItem(i);
            // Items are either PhotoItem or CommodityListItem; the load-more footer also passes
            // this cast, and its title is the click2loadmore text. Any other item throws
            // ClassCastException, such as the Map message row of a failed answer, so that test
            // reads the row directly.
            t.add(o instanceof PhotoItem ? ((PhotoItem) o).title : ((CommodityListItem) o).title);
        }
        return t;
    }

    /** Lays the list out small and shows its last row, as a user scrolling to the end. */
    private static void scrollToEnd(ListView lv) {
        // Exact 480 by 300 specs give the ListView a fixed viewport. The first measure and layout
        // build rows so setSelection has something to move to. The second pass lays out around the
        // selected last row, bringing it on screen as a scrolling user would.
        int w = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        lv.measure(w, h);
        lv.layout(0, 0, 480, 300);
        lv.setSelection(lv.getCount() - 1);
        lv.measure(w, h);
        lv.layout(0, 0, 480, 300);
    }

    private static Intent started(BaseActivity a) throws Exception {
        // peekNextStartedActivity only looks, so the wait does not consume the intent;
        // getNextStartedActivity then removes it, so a later call sees the following launch.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The alert (not a progress dialog) showing now, or null. */
    private static AlertDialog alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, so without the instanceof test a loading
        // spinner would count as the notice.
        return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
    }

    /** Network down: every connection goes through a proxy that refuses it; up puts the default back. */
    private static void network(boolean up) {
        // ProxySelector.setDefault is global to the JVM, so leaving it replaced would affect every
        // later test's connections; select returns the same localhost port 1 proxy for every URI.
        ProxySelector.setDefault(up ? DEFAULT_PROXY : new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Arrays.asList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @Test
    public void menuOpensListActivityAndTabEmbedsFullList() throws Exception {
        // Tapping menu group 0 shows a ProgressDialog while page 1 is fetched. The menu then
        // starts BaseActivity for a result with that page already in the ListInfo extra, and the
        // test builds that activity itself from the captured intent.
        main home = Robolectric.buildActivity(main.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.menu_grid);
        waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0); // group "资讯" + "资讯全文", list styles 5 and 4
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        assertFalse(loading.isShowing());
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(10, ((ListPageData) intent.getSerializableExtra("ListInfo")).photos.size());

        controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        BaseActivity a = controller.get();
        waitFor(() -> rows(a).getAdapter() != null);
        assertTrue(page(a) instanceof CListView);
        List<String> t = titles(rows(a));
        // 11 rows are the 10 items of ListInfo plus the load-more footer at index 10.
        assertEquals(11, t.size());
        assertEquals("资讯 1", t.get(0));
        assertEquals(a.getString(R.string.click2loadmore), t.get(10));
        assertEquals("资讯", ((TextView) a.findViewById(R.id.title)).getText().toString());

        ((ViewGroup) a.findViewById(R.id.tab_strip)).getChildAt(1).performClick();
        // Tab 1 is the second style, 4. The wait checks the page type because the old CListView
        // stays in place until the swap.
        waitFor(() -> page(a) instanceof CListFullView && rows(a).getAdapter() != null);
        assertEquals(Arrays.asList("普通条目", "带操作的条目", "多个操作", "图文帖", "资讯五",
                a.getString(R.string.click2loadmore)), titles(rows(a)));
    }

    @Test
    public void lastRowLoadsNextPageUntilNoneRemain() throws Exception {
        // Paging traced: page 1 gives 10 items plus the footer, 11 rows. Reaching the last row
        // gives 20 items plus the footer, 21 rows, with "资讯 11" first among the new rows at index
        // 10. The next scroll gives 25 rows with "资讯 25" at index 24, so no footer row remains.
        BaseActivity a = openLoaded("news", 5);
        ListView lv = (ListView) rows(a);
        scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 21);
        assertEquals("资讯 11", titles(lv).get(10));
        scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 25);
        assertEquals("资讯 25", titles(lv).get(24));

        // full list: tapping "click to load more" appends the last page, which has no footer
        BaseActivity b = openLoaded("news_full", 4);
        ListView full = (ListView) rows(b);
        // Index 5 is the footer, right after the five first-page items at 0 to 4.
        full.getAdapter().getView(5, null, full).performClick();
        waitFor(() -> full.getAdapter().getCount() == 7);
        assertFalse(full.getAdapter().getItem(6) instanceof LoadMoreFooterItem);
    }

    @Test
    public void loadErrorRetriesOrCloses() throws Exception {
        network(false);
        try {
            BaseActivity none = open("news", 5, ""); // page 1 cannot load: a notice and no list
            waitFor(() -> alert() != null);
            // Without page 1 nothing is embedded, so content has no child.
            assertEquals(0, ((ViewGroup) none.findViewById(R.id.content)).getChildCount());
            alert().dismiss();
            network(true);
            BaseActivity a = openLoaded("news", 5);
            CListView v = (CListView) page(a);
            // The data object is kept to detect the reload by identity: a successful retry leaves
            // a different ListPageData, and isLoading must also be false before rows are counted.
            ListPageData before = CListView.getListData(v);
            network(false);
            a.refresh();
            waitFor(() -> alert() != null);
            AlertDialog error = alert();
            // The network comes back before the retry button is pressed, so the retry's request
            // can succeed; 11 rows means page 1 reloaded with its footer.
            network(true);
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> CListView.getListData(v) != before && !CListView.isLoading(v));
            assertEquals(11, rows(a).getAdapter().getCount());

            network(false);
            a.refresh();
            // The earlier error alert may still be the latest one, so the wait also demands a
            // different dialog.
            waitFor(() -> alert() != null && alert() != error);
            alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the main looper runs the queued work from the negative button before
            // isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.isFinishing());
        } finally {
            network(true);
        }
    }

    @Test
    public void failedAnswerShowsMenuAndMessageRow() throws Exception {
        BaseActivity a = openLoaded("news_full", 4);
        CListFullView v = (CListFullView) page(a);
        // Changing the actionId of the request the view keeps makes the next refresh ask for a
        // page the server does not have.
        CListFullView.getRequest(v).actionId = "news_full_gone"; // the page went away on the server
        a.refresh();
        waitFor(() -> alert() != null);
        AlertDialog menu = alert();
        // The title joins the notice word and the server's message with a colon.
        assertEquals("提示:页面不存在：news_full_gone", shadowOf(menu).getTitle().toString());
        CharSequence[] items = shadowOf(menu).getItems(); // no actions in this answer: Retry, Cancel
        assertEquals("重试,确定", items[0] + "," + items[1]);
        assertEquals(2, items.length);
        // The failure also replaces the rows with one Map row whose "text" is the message, which
        // is why titles is not used here.
        assertEquals("页面不存在：news_full_gone", ((Map<?, ?>) rows(a).getAdapter().getItem(0)).get("text"));

        // The actionId is put back before Retry, so the retry loads the real first page: 5 items
        // plus the footer, 6 rows.
        CListFullView.getRequest(v).actionId = "news_full";
        shadowOf(menu).clickOnItem(0); // retry
        waitFor(() -> rows(a).getAdapter().getCount() == 6);
        assertEquals("普通条目", titles(rows(a)).get(0));
    }

    @Test
    public void refreshReloadsFirstPageAndComingBackRestoresTitleBar() throws Exception {
        BaseActivity a = openLoaded("news", 5);
        ListView lv = (ListView) rows(a);
        scrollToEnd(lv);
        waitFor(() -> lv.getAdapter().getCount() == 21);
        // Refresh after page 2 goes back to page 1 alone: 21 rows drop to 11 and "资讯 1" leads
        // again.
        a.refresh();
        waitFor(() -> lv.getAdapter().getCount() == 11);
        assertEquals("资讯 1", titles(lv).get(0));

        // After the bar is retitled by hand, pausing and resuming must restore this page's title,
        // its actions button and its first page action "投稿".
        a.setTitleBar("别的页面", null);
        controller.pause().resume();
        assertEquals("资讯", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_actions).getVisibility());
        assertEquals("投稿", ((ActionItem) a.pageActions.get(0)).title);
    }

    @Test
    public void fullListRowActions() throws Exception {
        BaseActivity a = openLoaded("news_full", 4);
        ListView lv = (ListView) rows(a);
        lv.getAdapter().getView(0, null, lv).performClick(); // default action: the weibo page
        assertEquals("weibo1", started(a).getStringExtra("ActionID"));

        // The image view's tag holds the URL with a query string, while the viewer's SourceID ends
        // at the file name, so the two checks match differently.
        assertTrue(((String) lv.getAdapter().getView(0, null, lv).findViewById(R.id.image).getTag()).contains("/img/f1.png?"));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.image).performClick();
        Intent viewer = started(a);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("SourceID").endsWith("/img/f1.png"));

        // Row 3's reply image opens ImageViewDialogActivity rather than the full viewer.
        lv.getAdapter().getView(3, null, lv).findViewById(R.id.reply_image).performClick();
        Intent dialog = started(a);
        assertEquals(ImageViewDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertTrue(dialog.getStringExtra("SourceID").endsWith("/img/reply1.png"));

        TextView more = (TextView) lv.getAdapter().getView(2, null, lv).findViewById(R.id.buttonview);
        assertEquals("更多", more.getText().toString()); // three pending actions
        more.performClick();
        AlertDialog chooser = alert();
        assertEquals(4, shadowOf(chooser).getItems().length);
        assertEquals("收藏", shadowOf(chooser).getItems()[1].toString());
        chooser.dismiss();

        lv.getAdapter().getView(1, null, lv).findViewById(R.id.buttonview).performClick(); // code 402
        // The row is removed on the spot: its title is gone and the count falls from 6 to 5.
        assertFalse(titles((ListView) rows(a)).contains("带操作的条目"));
        assertEquals(5, rows(a).getAdapter().getCount());
        Dialog spinner = ShadowDialog.getLatestDialog(); // the submit's worker ends within this test
        waitFor(() -> !spinner.isShowing());
    }

    @Test
    public void gridAndGalleryTilesReloadCategoryAndRunActions() throws Exception {
        // Style 2 shows three category tiles. Tapping tile 0 reloads the same view with that
        // category's items, so each poll reads rows again.
        BaseActivity gallery = openLoaded("gallery", 2);
        assertTrue(page(gallery) instanceof CListGalleryView);
        assertEquals(Arrays.asList("服装", "数码", "家居"), titles(rows(gallery)));
        rows(gallery).getAdapter().getView(0, null, rows(gallery)).performClick();
        waitFor(() -> titles(rows(gallery)).equals(Arrays.asList("衬衫", "外套")));

        // The same action with style 1 gives a grid; tile 1 loads its single item, and the loading
        // dialog must be closed afterwards.
        BaseActivity grid = openLoaded("gallery", 1);
        assertTrue(page(grid) instanceof CListGridView);
        rows(grid).getAdapter().getView(1, null, rows(grid)).performClick();
        waitFor(() -> titles(rows(grid)).equals(Arrays.asList("手机")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        BaseActivity photos = openLoaded("photos", 1);
        rows(photos).getAdapter().getView(0, null, rows(photos)).performClick();
        Intent viewer = started(photos);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(((ActionItem) viewer.getSerializableExtra("ActionItem")).url.endsWith("/img/p1.png?w=800&h=600"));

        // Choosing option 1 records index 1 as selected, hides the options list and starts the
        // viewer again.
        ListView options = (ListView) page(photos).findViewById(R.id.clist_options);
        assertEquals(View.VISIBLE, options.getVisibility());
        options.getAdapter().getView(1, null, options).findViewById(R.id.option_label).performClick();
        assertEquals(1, CListGridView.getSelectedIndex((CListGridView) page(photos)));
        assertEquals(View.GONE, options.getVisibility());
        assertEquals(ImageViewerActivity.class.getName(), started(photos).getComponent().getClassName());
    }

    @Test
    public void imageTextCellRunsItsAction() throws Exception {
        BaseActivity a = openLoaded("imgtxt", 3);
        assertTrue(page(a) instanceof CListGridImgTxtView);
        assertEquals(6, rows(a).getAdapter().getCount());
        rows(a).getAdapter().getView(0, null, rows(a)).performClick();
        assertEquals("goods1", started(a).getStringExtra("ActionID"));
    }

    @Test
    public void listPageWithNoItemsShowsNoticeAndNoList() throws Exception {
        // The Key filter matches no title, so the answer with no items shows the "提示" notice and
        // content stays empty.
        BaseActivity a = open("imgtxt", 3, "&Key=" + Uri.encode("没有这样的标题"));
        waitFor(() -> alert() != null);
        assertEquals("提示", shadowOf(alert()).getTitle().toString());
        assertEquals("没有找到相关内容", shadowOf(alert()).getMessage().toString());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.content)).getChildCount());
    }
}
