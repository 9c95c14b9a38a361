/*
 * Tests module pages, which open in BaseActivity through a type-10 ActionItem whose url is a
 * Module.aspx address on the local server. open launches that action from a host activity and
 * builds the page from the intent it started. view and loaded then find the ModulePageView and
 * wait for its ModulePageLayout to fill, while started and alert collect the next intent or
 * non-spinner dialog. Layout children are addressed by index, so the tests follow the order of
 * modules in mod_home's answer.
 */
package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client2123653.component.ModulePageLayout;
import cn.ralrotra.client2123653.component.PointPageView;
import cn.ralrotra.client2123653.view.ActionView;
import cn.ralrotra.client2123653.view.ModulePageView;
import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.GalleryLayout;
import unnamed.GridModuleLayout;
import unnamed.InnerItem;
import unnamed.ListModuleLayout;
import unnamed.ListPageData;
import unnamed.ModuleGalleryLayout;
import unnamed.ModuleImageLayout;
import unnamed.ModuleImageLayoutB;
import unnamed.ModuleInflatedLayout;
import unnamed.ModuleInputLayout;
import unnamed.ModuleListLayout;
import unnamed.ModuleTextItemLayout;
import unnamed.ModuleTextLabelLayout;
import unnamed.ModuleTextLabelLayoutB;

/** Module pages: native modules and HTML, taps, search, gallery, links, load failures, reload. */
@RunWith(RobolectricTestRunner.class)
public class ModuleTest extends ServerTest {
    /**
     * mod_home answers with native modules, mod_html with an HTML page shown in the page's
     * WebView.
     */
    private static final String HOME = "/content/Module.aspx?ActionID=mod_home";
    private static final String HTML = "/content/Module.aspx?ActionID=mod_html";

    @Test
    public void opensNativeModulesOneLayoutPerType() throws Exception {
        BaseActivity page = open(HOME);
        Dialog spinner = ModulePageView.getProgressDialog(view(page));
        // The page's spinner must be among the dialogs shown at the start, and must be closed
        // again once the modules are in.
        assertTrue(ShadowDialog.getShownDialogs().contains(spinner));
        ModulePageLayout layout = loaded(page);
        // One layout class per module, in answer order; index 9 is only checked as a ViewGroup
        // because it is a row of text columns.
        List<Class<?>> expected = Arrays.asList(ModuleGalleryLayout.class, GridModuleLayout.class, ModuleListLayout.class,
                ListModuleLayout.class, GalleryLayout.class, ModuleImageLayout.class, ModuleImageLayoutB.class,
                ModuleTextLabelLayout.class, ModuleTextLabelLayoutB.class, ViewGroup.class, ModuleInputLayout.class,
                ModuleInflatedLayout.class);
        assertEquals(expected.size(), layout.getChildCount());
        for (int i = 0; i < expected.size(); i++) {
            assertTrue(i + ": " + layout.getChildAt(i), expected.get(i).isInstance(layout.getChildAt(i)));
        }
        // text links: three in one row of columns
        assertTrue(((ViewGroup) layout.getChildAt(9)).getChildAt(2) instanceof ModuleTextItemLayout);
        assertFalse(spinner.isShowing());
        assertEquals(View.GONE, ModulePageView.getWebView(view(page)).getVisibility());
        assertEquals("栏目", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void tapsRunDefaultElseFirstAction() throws Exception {
        BaseActivity page = open(HOME);
        ModulePageLayout layout = loaded(page);
        // tile with one action: launched alone
        GridModuleLayout grid = (GridModuleLayout) layout.getChildAt(1);
        // Position 1 and id 1 tap the second tile, whose single action runs with no InnerItem
        // attached.
        grid.grid.performItemClick(null, 1, 1);
        Intent tile = started(page);
        assertEquals("photos", tile.getStringExtra("ActionID"));
        assertNull(tile.getSerializableExtra("InnerItem"));
        // row with two actions: the flagged second one runs, the item goes along
        ModuleListLayout list = (ModuleListLayout) layout.getChildAt(2);
        list.listView.getAdapter().getView(1, null, list.listView).performClick();
        Intent row = started(page);
        assertEquals("person1", ((ActionItem) row.getSerializableExtra("ActionItem")).actionId);
        assertEquals("个人主页", ((InnerItem) row.getSerializableExtra("InnerItem")).listItem.title);
        // image and text: their only action
        ((ModuleImageLayoutB) layout.getChildAt(6)).imageView.performClick();
        assertEquals(PaylistActivity.class.getName(), started(page).getComponent().getClassName());
        ((ModuleTextLabelLayoutB) layout.getChildAt(8)).textView.performClick();
        assertEquals(Uri.parse("tel:10086"), started(page).getData());
    }

    @Test
    public void rowOpenedOnDefaultTabStillOpensFirstTab() throws Exception {
        BaseActivity page = open(HOME);
        ModuleListLayout list = (ModuleListLayout) loaded(page).getChildAt(2);
        list.listView.getAdapter().getView(1, null, list.listView).performClick();
        // The intent the row started is built into a second activity, which opens on tab 1.
        BaseActivity person = Robolectric.buildActivity(BaseActivity.class, started(page)).setup().get();
        ViewGroup content = (ViewGroup) person.findViewById(R.id.content);
        ViewGroup tabs = (ViewGroup) person.findViewById(R.id.tab_strip);
        View highlight = person.findViewById(R.id.tab_highlight);
        // the highlight starts under the opened tab 1 and slides under tab 0
        waitFor(() -> highlight.getWidth() == tabs.getChildAt(1).getWidth());
        // Before any slide, the highlight's translationX equals tab 1's left edge.
        assertEquals(tabs.getChildAt(1).getLeft(), (int) highlight.getTranslationX());
        tabs.getChildAt(0).performClick();
        // Tab 0's ActionView must be shown first; the slide is then waited for until translationX
        // is 0 and the width is tab 0's.
        waitFor(() -> content.getChildCount() > 0 && content.getChildAt(0) instanceof ActionView);
        waitFor(() -> highlight.getTranslationX() == 0 && highlight.getWidth() == tabs.getChildAt(0).getWidth());
    }

    @Test
    public void plainRowLosesPressedColourOnRelease() throws Exception {
        ModulePageLayout layout = loaded(open(HOME));
        ListModuleLayout list = (ListModuleLayout) layout.getChildAt(3);
        View row = list.list.getAdapter().getView(0, null, list.list);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; a press
        // then release on a plain row must leave colour 0.
        shadowOf(row).getOnTouchListener().onTouch(row, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(row).getOnTouchListener().onTouch(row, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(0, ((ColorDrawable) row.getBackground()).getColor());
        // striped rows (style 8): a row recycled for an odd position takes the odd colour
        ModuleListLayout striped = (ModuleListLayout) layout.getChildAt(2);
        View even = striped.listView.getAdapter().getView(0, null, striped.listView);
        // Passing the even row as convertView makes the adapter reuse it for position 1, which
        // must repaint it with the scheme's odd-row colour.
        View odd = striped.listView.getAdapter().getView(1, even, striped.listView);
        assertEquals(ModulePageLayout.getColorScheme(layout).oddRowColor, ((ColorDrawable) odd.getBackground()).getColor());
    }

    @Test
    public void searchReplacesWordInUrl() throws Exception {
        BaseActivity page = open(HOME);
        // Child 10 is the search input; clicking its label sends the typed words to the server.
        ModuleInputLayout search = (ModuleInputLayout) loaded(page).getChildAt(10);
        search.input.setText("资讯 2");
        search.label.performClick();
        Intent list = started(page);
        assertEquals("news", list.getStringExtra("ActionID"));
        // the server got the word back: 资讯 2 and 资讯 20-25
        assertEquals(7, ((ListPageData) list.getSerializableExtra("ListInfo")).photos.size());
    }

    @Test
    public void galleryStepsTurnsAndDotsFollow() throws Exception {
        BaseActivity page = open(HOME);
        final ModuleGalleryLayout gallery = (ModuleGalleryLayout) loaded(page).getChildAt(0);
        // Auto-play moves the gallery to position 1 and later back to 0, and the dot index read by
        // reflection follows each step.
        waitFor(() -> gallery.gallery.getSelectedItemPosition() == 1);
        assertEquals(1, dot(gallery.pageIndicator));
        waitFor(() -> gallery.gallery.getSelectedItemPosition() == 0);
        assertEquals(0, dot(gallery.pageIndicator));
        long atStart = System.currentTimeMillis();
        // one tick turns at the start, the next steps on
        waitFor(() -> gallery.gallery.getSelectedItemPosition() == 1);
        assertTrue(System.currentTimeMillis() - atStart >= 4000);
        // closing the page ends both gallery loops of its page
        int running = galleryLoops();
        controller.destroy();
        waitFor(() -> galleryLoops() == running - 2);
    }

    @Test
    public void htmlPageLinksGoOutOrThroughHandler() throws Exception {
        BaseActivity page = open(HTML);
        final WebView web = ModulePageView.getWebView(view(page));
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The HTML is loaded with the server URL as its base URL.
        assertEquals(page.getString(R.string.server_url), shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageFinished is called by hand to end the load, and it must clear the view's loading
        // flag.
        client.onPageFinished(web, "about:blank");
        assertFalse(ModulePageView.isLoading(view(page)));

        // true means the client handled the link itself: a mailto link starts an ACTION_VIEW
        // intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:service@example.com"));
        Intent mail = started(page);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:service@example.com", mail.getDataString());
        // foreign pages stay in the WebView; an action group shows the page's actions
        assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/"));
        // A Jump.aspx link on the server is handled in the app and shows an alert whose first
        // entry is "商品".
        assertTrue(client.shouldOverrideUrlLoading(web, page.getString(R.string.server_url) + "/content/Jump.aspx?ActionItems=0"));
        AlertDialog group = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("商品", group.getListView().getAdapter().getItem(0).toString());
        group.dismiss();
        // downloads ask first, then open outside
        shadowOf(web).getDownloadListener().onDownloadStart("http://example.com/a.apk", "", "", "", 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://example.com/a.apk", started(page).getDataString());
    }

    @Test
    public void failedAnswerListsActionsRetryCancel() throws Exception {
        BaseActivity page = open("/content/Module.aspx?ActionID=no_such_page");
        // A page the server lacks gives an alert with two items, Retry first, with the spinner
        // already closed. Choosing Retry brings another alert, so the next wait is for a dialog
        // other than this one.
        AlertDialog dialog = alert(null);
        assertFalse(ModulePageView.getProgressDialog(view(page)).isShowing());
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals(page.getString(R.string.retry), dialog.getListView().getAdapter().getItem(0).toString());
        shadowOf(dialog).clickOnItem(0);
        alert(dialog);
        // a result with actions and noRetry: the actions, then Cancel; an action runs
        Dialog before = ShadowDialog.getLatestDialog();
        page = open("/content/Module.aspx?ActionID=mod_members");
        dialog = alert(before);
        // The title joins the Notice string and the page name with a colon; item 0 is the answer's
        // action.
        assertEquals(page.getString(R.string.Notice) + ":会员专区", shadowOf(dialog).getTitle().toString());
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(0);
        assertEquals("mod_home", started(page).getStringExtra("ActionID"));
    }

    @Test
    public void unreachableServerShowsErrorRetryLoads() throws Exception {
        // The port is kept so the server can be restarted on the same port the pages ask for.
        int port = server.port();
        server.stop();
        BaseActivity closed;
        BaseActivity page;
        AlertDialog error;
        try {
            // Both opens happen with the server stopped. The first error is closed with the
            // negative button, which finishes that activity; the second is kept for its retry.
            closed = open(HOME);
            error = alert(null);
            error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            page = open(HOME);
            error = alert(error);
        } finally {
            // The finally block restarts the server even if an open fails, storing it in the
            // "stubserver.running" property and the server field so later tests find it running.
            System.getProperties().put("stubserver.running", StubServer.start(port));
            server = (StubServer) System.getProperties().get("stubserver.running");
        }
        assertTrue(closed.isFinishing());
        // The retry runs after the restart and loads all twelve modules.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(12, loaded(page).getChildCount());
    }

    @Test
    public void reloadAndComeBack() throws Exception {
        BaseActivity page = open(HOME);
        final ModulePageLayout layout = loaded(page);
        final View first = layout.getChildAt(0);
        // Refresh rebuilds the modules; the wait ends when a new first child has replaced the old
        // one.
        page.refresh();
        waitFor(() -> layout.getChildCount() > 0 && layout.getChildAt(0) != first);
        page.setTitleBar("别处", null);
        controller.pause().resume();
        assertEquals("栏目", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    private ActivityController<BaseActivity> controller;

    /** The program's own way in: a type-10 action launched from a page opens BaseActivity. */
    private BaseActivity open(String url) throws Exception {
        // This BaseActivity only launches: the type-10 action started from it gives the intent
        // that the page under test is built from.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionLauncher.launch(host, new ActionItem(new JSONObject().put("type", 10).put("title", "栏目").put("url", url)), null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        return controller.get();
    }

    private static ModulePageView view(BaseActivity page) {
        return (ModulePageView) ((ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
    }

    private static ModulePageLayout loaded(BaseActivity page) throws Exception {
        // The view's listener is the layout the modules are added to; loaded waits until it has
        // children and the view reports loading over.
        final ModulePageLayout layout = (ModulePageLayout) ModulePageView.getListener(view(page));
        waitFor(() -> layout.getChildCount() > 0 && !ModulePageView.isLoading(view(page)));
        return layout;
    }

    private static Intent started(BaseActivity page) throws Exception {
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    /** The next dialog shown after previous that is not a spinner. */
    private static AlertDialog alert(Dialog previous) throws Exception {
        // A null previous accepts any dialog; ProgressDialogs are passed over because they are
        // spinners, not notices.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The gallery loop threads running now, of every page. */
    private static int galleryLoops() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement f : t.getStackTrace()) {
                if (f.getClassName().endsWith("AutoPlayTask") || f.getClassName().endsWith("GalleryAutoScrollTask")) {
                    n++;
                }
            }
        }
        return n;
    }

    private static int dot(PointPageView dots) throws Exception {
        // Reads PointPageView's declared int field index by reflection; setAccessible lifts the
        // access check on that field.
        java.lang.reflect.Field f = PointPageView.class.getDeclaredField("index");
        f.setAccessible(true);
        return f.getInt(dots);
    }
}
