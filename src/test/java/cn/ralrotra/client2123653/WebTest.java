/*
 * Robolectric tests for the app's web-based screens. Each test builds its activity either by
 * following an in-page app link (jumpUrl, then AppUtils.handleUrl, then the next started intent)
 * or by launching an action from the menu that main has loaded. The test then fires the web view's
 * client callbacks through its shadow, or sends clicks and synthetic touches, and checks the
 * intents, dialogs, toasts and view states that result. Order of calls matters: next() takes
 * intents off each activity's started-activity queue, and press() and the toast checks always read
 * the most recent dialog or toast.
 */
package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client2123653.view.ActionView;
import cn.ralrotra.client2123653.view.InnerWebView;
import unnamed.ActionItem;
import unnamed.ActionItemLayout;
import unnamed.ActionLauncher;
import unnamed.AppUtils;
import unnamed.MenuGroup;
import unnamed.ServerConfig;

/** HTML mode, inner web view, image dialog and viewer, media player and the form's file list. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends ServerTest {

    /**
     * Robolectric's web view loads nothing on its own, so this test invokes the client callbacks
     * by hand and checks each reaction in turn: history and title, the navigation buttons, the JS
     * alert, the download prompt, and then the choice between letting the web view load a URL and
     * intercepting it.
     */
    @Test
    public void htmlModeShowsPageWithControlsAlertsDownloadsAndAppLinks() throws Exception {
        HtmlModeActivity html = openHtmlMode();
        WebView web = html.webView;
        ShadowWebView sw = shadowOf(web);
        String page = sw.getLastLoadedUrl();
        assertTrue(page.endsWith("/web/about.html"));
        WebViewClient client = sw.getWebViewClient();
        // A single doUpdateVisitedHistory call is expected to add exactly one history entry.
        // onPageFinished is what copies web.getTitle() into the html_title view.
        client.doUpdateVisitedHistory(web, page, false);
        client.onPageFinished(web, page);
        assertEquals(1, html.history.size());
        assertEquals(web.getTitle(), ((TextView) html.findViewById(R.id.html_title)).getText().toString());

        // The shadow's history gets two entries before the buttons are clicked. Each invocation
        // count is then expected to be exactly one, so each button makes exactly one matching
        // WebView call.
        sw.pushEntryToHistory(page);
        sw.pushEntryToHistory(page + "?next");
        html.findViewById(R.id.html_back).performClick();
        html.findViewById(R.id.html_forward).performClick();
        html.findViewById(R.id.html_exp_reload).performClick();
        assertEquals(1, sw.getGoBackInvocations());
        assertEquals(1, sw.getGoForwardInvocations());
        assertEquals(1, sw.getReloadInvocations());

        // This one-slot array lets the lambda record that the JsResult completed. The assertions
        // show that the dialog's negative button is the one that completes it.
        final boolean[] confirmed = {false};
        assertTrue(sw.getWebChromeClient().onJsAlert(web, page, "hello", new JsResult(r -> confirmed[0] = true)));
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(confirmed[0]);

        // onDownloadStart only raises a dialog. After its positive button is pressed, the next
        // started intent is an ACTION_VIEW whose data is the download URL, unchanged.
        sw.getDownloadListener().onDownloadStart(page + "?file.zip", "ua", "", "application/zip", 10);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent view = next(html);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page + "?file.zip", view.getDataString());

        // A plain external URL returns false, so the web view loads it itself. A type-11 app link
        // returns true and starts ImageViewerActivity instead.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(web, jumpUrl(html, 11, "~/img/big.png")));
        assertEquals(ImageViewerActivity.class.getName(), next(html).getComponent().getClassName());
    }

    @Test
    public void htmlModeHandleAndToolbarDragTogetherAndTapsActOnlyWithoutDrag() throws Exception {
        HtmlModeActivity html = openHtmlMode();
        View handle = HtmlModeActivity.getLinkedHandle(html);
        View bar = HtmlModeActivity.getLinkedToolbar(html);
        // Trace for drag(handle, 200, 150): down at y 200, move to 150, up at 150. The handle ends
        // 50 px higher than the recorded top, the toolbar moves to the same top, and no dialog
        // appears because the gesture moved.
        int top = handle.getTop();
        drag(handle, 200, 150);
        assertEquals(top - 50, handle.getTop());
        assertEquals(handle.getTop(), bar.getTop());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A down and up at the same y counts as a tap on the handle, and the tap raises the exit
        // prompt. The test expects the same raw resource id that the PhoneGap test expects on its
        // back-key prompt.
        drag(handle, 150);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(html.getString(2131165364), shadowOf(exit).getMessage());
        press(AlertDialog.BUTTON_NEGATIVE);
        // The negative button must both dismiss the prompt and leave the activity running.
        assertFalse(exit.isShowing() || html.isFinishing());

        // Dragging the toolbar from 150 back to 200 returns both views to the original top, and
        // the expanded toolbar stays hidden after a drag. A plain tap on the bar expands the
        // toolbar and hides the handle.
        drag(bar, 150, 200);
        assertEquals(top, bar.getTop());
        assertEquals(View.GONE, HtmlModeActivity.getExpandedToolbar(html).getVisibility());
        drag(bar, 200);
        assertEquals(View.VISIBLE, HtmlModeActivity.getExpandedToolbar(html).getVisibility());
        assertEquals(View.GONE, handle.getVisibility());
    }

    @Test
    public void htmlModePageThatFailsToLoadIsReported() throws Exception {
        HtmlModeActivity html = openHtmlMode();
        // The error code -2 and its description go straight into the callback. The toast is
        // expected to read the tip_error string, then ": ", then that description.
        shadowOf(html.webView).getWebViewClient().onReceivedError(html.webView, -2, "net::ERR_CONNECTION_REFUSED", "http://localhost:1/");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(html.getString(R.string.tip_error) + ": net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void htmlModeAndInnerViewUploadsOpenChooserAndGetFileBack() throws Exception {
        main home = home();
        ActionLauncher.launch(home, action(home, 10, "/web/about.html"), null);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, next(home)).setup().get();
        WebView inner = InnerWebView.getWebView(find(page.getWindow().getDecorView(), InnerWebView.class));
        // Both screens run the same checks. The inner page is built first, and openHtmlMode runs
        // while the array is built.
        for (Activity a : new Activity[] {openHtmlMode(), page}) {
            WebView web = a instanceof HtmlModeActivity ? ((HtmlModeActivity) a).webView : inner;
            // This one-slot holder receives the Uri array that the file-chooser callback delivers.
            Uri[][] got = {null};
            assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> got[0] = v, null));
            ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            // The test answers the ACTION_CHOOSER request with RESULT_OK and a data Uri. It
            // expects that Uri back as the first element of the callback's array.
            shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/up.txt")));
            assertEquals(Uri.parse("file:///sdcard/up.txt"), got[0][0]);
        }
    }

    @Test
    public void phoneGapLauncherEntryLoadsStartPageAndAsksBeforeExit() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo entry = null;
        // The loop keeps the last activity named PhoneGap among the package's launcher entries. If
        // none matches, entry stays null and the labelRes read fails the test.
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            entry = r.activityInfo.name.equals(PhoneGap.class.getName()) ? r.activityInfo : entry;
        }
        assertEquals(R.string.phonegap_name, entry.labelRes);
        PhoneGap gap = Robolectric.buildActivity(PhoneGap.class, launcher.setClassName(entry.packageName, entry.name)).setup().get();
        // The start page is the server base URL with an empty path. The back key raises the exit
        // prompt, and its negative button keeps the activity open.
        assertEquals(ServerConfig.getBaseUrl(gap, ""), shadowOf(gap.webView).getLastLoadedUrl());
        gap.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(gap.getString(2131165364), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(gap.isFinishing());
    }

    @Test
    public void innerWebViewShowsPageAndClosesScreenFromFirstPage() throws Exception {
        main home = home();
        ActionItem about = action(home, 10, "/web/about.html");
        ActionLauncher.launch(home, about, null);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, next(home)).setup().get();
        InnerWebView inner = find(page.getWindow().getDecorView(), InnerWebView.class);
        WebView web = InnerWebView.getWebView(inner);
        // The inner view loads the action's URL as it stands. One doUpdateVisitedHistory call
        // leaves exactly one history entry, so the screen is still on its first page.
        assertEquals(about.url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, about.url, false);
        assertEquals(1, InnerWebView.getHistory(inner).size());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, jumpUrl(page, 11, "~/img/big.png")));
        assertEquals(ImageViewerActivity.class.getName(), next(page).getComponent().getClassName());

        final boolean[] confirmed = {false};
        shadowOf(web).getWebChromeClient().onJsAlert(web, about.url, "hi", new JsResult(r -> confirmed[0] = true));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(confirmed[0]);
        shadowOf(web).getDownloadListener().onDownloadStart(about.url + "?f.zip", "ua", "", "application/zip", 1);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(about.url + "?f.zip", next(page).getDataString());

        // this page's displayMode 1 keeps the toolbar compact on a tap
        View bar = InnerWebView.getToolbarHandle(inner);
        drag(bar, 200);
        assertEquals(View.GONE, InnerWebView.getExpandedToolbar(inner).getVisibility());
        // drag with a single y sends a down and an up, which is a tap on the back button. History
        // holds only the first page, so the tap finishes the whole activity instead of going back.
        drag(InnerWebView.getBackButton(inner), 200);
        assertTrue(page.isFinishing());
    }

    @Test
    public void imageDialogShowsFormPictureAndOpensViewer() throws Exception {
        BaseActivity form = openFeedbackForm();
        ActionView fields = find(form.getWindow().getDecorView(), ActionView.class);
        for (int i = 0; i < fields.getChildCount(); i++) {
            // Comparing getClass exactly skips subclasses of ImageView among the form's fields.
            if (fields.getChildAt(i).getClass() == ImageView.class) { // the form's picture
                fields.getChildAt(i).performClick();
            }
        }
        // The picture's click starts an intent whose SourceID extra holds the banner path. The
        // same intent is then used to build the dialog activity.
        Intent show = next(form);
        String source = show.getStringExtra("SourceID");
        assertTrue(source.contains("/img/form_banner.png"));
        final ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, show).setup().get();
        final ImageView image = (ImageView) dialog.findViewById(R.id.dialog_image);
        // The test waits until a drawable is set before clicking. The click must open the viewer
        // with the same SourceID and finish the dialog.
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        Intent viewer = next(dialog);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(source, viewer.getStringExtra("SourceID"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void imageViewerShowsSourceWithToolbarSyncLaunchAndClose() throws Exception {
        main home = home();
        ActionItem big = action(home, 11, "/img/");
        ActionLauncher.launch(home, big, null);
        final ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, next(home)).setup().get();
        assertEquals(big.url, ImageViewerActivity.getSourceId(viewer));
        WebView web = (WebView) viewer.findViewById(R.id.viewer_webview);
        // The viewer is expected to load the URL that AppUtils.getImageUrl builds from the action
        // URL with both size arguments 0, not the action URL itself.
        assertEquals(AppUtils.getImageUrl(viewer, big.url, 0, 0), shadowOf(web).getLastLoadedUrl());
        assertTrue(viewer.getWindow().hasFeature(Window.FEATURE_PROGRESS));

        View bar = viewer.findViewById(R.id.viewer_toolbar);
        // The first menu click hides the toolbar and the second shows it again.
        viewer.findViewById(R.id.viewer_menu).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        viewer.findViewById(R.id.viewer_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // This touch lands 4 s after the bar reappeared. The bar is still visible 4 s after the
        // touch and gone 6 s after it, so a hide delay counted from the touch must fall between
        // those two times.
        shadowOf(bar).getOnTouchListener().onTouch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)); // on the bar itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, bar.getVisibility());

        GridView grid = (GridView) viewer.findViewById(R.id.viewer_grid);
        Adapter cells = grid.getAdapter();
        // getView builds each cell on its own, outside the grid. Cell 0 is sync and cell 1 leads
        // back to main.
        View sync = cells.getView(0, null, grid);
        assertEquals(viewer.getString(R.string.act_sync), ((TextView) sync.findViewById(R.id.ivi_title)).getText().toString());
        sync.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String saved = ShadowToast.getTextOfLatestToast();
        // The toast text is the sync_done string followed directly by a file path. Cutting off the
        // prefix gives the saved file, which must be non-empty.
        assertTrue(saved, saved.startsWith(viewer.getString(R.string.sync_done)));
        assertTrue(new File(saved.substring(viewer.getString(R.string.sync_done).length())).length() > 0);
        cells.getView(1, null, grid).performClick();
        assertEquals(main.class.getName(), next(viewer).getComponent().getClassName());
        viewer.findViewById(R.id.viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void mediaPlayerLoadsThenPlaysWithTimeSeekPauseClose() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        String film = ServerConfig.getBaseUrl(host, "") + "/media/film.mp4";
        // This MediaInfo gives a duration of 65000 ms and a preparation delay of 500 ms. The
        // player therefore stays in its loading state until the looper has advanced past 500 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(film), new ShadowMediaPlayer.MediaInfo(65000, 500));
        Intent intent = launchJump(host, 13, film);
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        final MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        final TextView time = MediaPlayerActivity.getTimeView(player);
        assertEquals(View.GONE, time.getVisibility());
        // 600 ms is past the 500 ms preparation delay. At that point the loading view must be
        // gone, the time view shown and playback running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        assertTrue(time.getVisibility() == View.VISIBLE && MediaPlayerActivity.getPlayer(player).isPlaying());
        // The expected time text is "mm:ss / mm:ss". 65000 ms is 65 s, which shows as 01:05.
        waitFor(() -> time.getText().toString().matches("\\d\\d:\\d\\d / 01:05"));

        SeekBar seek = MediaPlayerActivity.getSeekBar(player);
        // Moving the bar to half its max must seek to half of 65000 ms. The check allows 1000 ms
        // either side of 32500.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, seek.getMax() / 2, true);
        waitFor(() -> Math.abs(MediaPlayerActivity.getPlayer(player).getCurrentPosition() - 32500) < 1000);
        // The play button toggles: the first click pauses and the second resumes.
        player.findViewById(R.id.media_play).performClick();
        assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
        player.findViewById(R.id.media_play).performClick();
        assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void fileListBrowsesFromRootAndReturnsChosenFileToForm() throws Exception {
        // A fresh directory under /tmp makes a known path the list can reach from the root, one
        // level at a time. The picture is copied into it from the server so the form gets a real
        // image back.
        File dir = Files.createTempDirectory(Paths.get("/tmp"), "webtest").toFile();
        BaseActivity form = openFeedbackForm();
        File chosen = new File(dir, "pic.png");
        try (InputStream in = new URL(ServerConfig.getBaseUrl(form, "") + "/img/pic.png").openStream()) {
            Files.copy(in, chosen.toPath());
        }
        ActionItemLayout picker = find(form.getWindow().getDecorView(), ActionItemLayout.class);
        picker.firstLayout.performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The picker asks for its file with request code 3. The same intent is later used to
        // deliver the result back to the form.
        assertEquals(3, started.requestCode);
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, started.intent).setup().get();
        assertEquals("/", FileListActivity.getPaths(files).get(0));
        tapRow(files, "/tmp");
        tapRow(files, dir.getPath());
        // With the temp directory open, tapping row 0 leaves "/tmp", the parent, as the first
        // path. Row 0 therefore acts as the way up.
        tapRow(files, 0);
        assertEquals("/tmp", FileListActivity.getPaths(files).get(0));
        tapRow(files, dir.getPath());
        tapRow(files, chosen.getPath());
        // Tapping the file raises a confirm dialog. Its positive button finishes the list with
        // RESULT_OK and a file Uri for the chosen file.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(files.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        Intent result = shadowOf(files).getResultIntent();
        assertEquals(Uri.fromFile(chosen), result.getData());
        // Once the form receives the result, the picker swaps from its empty layout to the second
        // layout and shows the image.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, picker.secondLayout.getVisibility());
        assertEquals(View.GONE, picker.firstLayout.getVisibility());
        assertTrue(picker.imageView.getDrawable() != null);
    }

    // --- helpers ---

    private HtmlModeActivity openHtmlMode() throws Exception {
        // A bare BaseActivity is built only as the host that follows a type-12 link. The looper is
        // then idled so that work posted during setup has run before the caller inspects the
        // screen.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Intent intent = launchJump(host, 12, "~/web/about.html");
        assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
        HtmlModeActivity html = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return html;
    }

    /** An in-page app link to the stand-in's Jump page, as a web page of the site holds it. */
    private static String jumpUrl(Activity a, int type, String source) {
        // Every "~" in the source becomes the base URL before the whole value is encoded. For type
        // 11 and "~/img/big.png", SourceID becomes Uri.encode(base + "/img/big.png"), so its ':'
        // and '/' are percent-encoded.
        String base = ServerConfig.getBaseUrl(a, "");
        return base + "/content/Jump.aspx?ActionType=" + type + "&ActionID=link&SourceID=" + Uri.encode(source.replace("~", base));
    }

    /** Follows an app link the way the app's URL handler does and returns the screen it starts. */
    private static Intent launchJump(Activity host, int type, String source) {
        // The returned intent is whatever the host started next. It is null if handleUrl started
        // nothing, and the callers then fail when they read its component.
        AppUtils.handleUrl(host, jumpUrl(host, type, source));
        return next(host);
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next intent and the same intent is never read twice.
        return shadowOf(a).getNextStartedActivity();
    }

    private static main home() throws Exception {
        // The test waits until main's config is non-null because action() reads the menu groups
        // from it.
        final main m = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.getConfig(m) != null);
        return m;
    }

    /** The home menu's first action of the type whose url or actionId holds the text. */
    private static ActionItem action(main home, int type, String part) {
        for (Object g : main.getConfig(home).menuGroups) {
            for (Object o : ((MenuGroup) g).actions) {
                ActionItem a = (ActionItem) o;
                // Joining url and actionId lets the text match in either field. Groups and actions
                // are cast from Object, one element at a time.
                if (a.type == type && (a.url + a.actionId).contains(part)) {
                    return a;
                }
            }
        }
        throw new AssertionError("no action of type " + type);
    }

    private static BaseActivity openFeedbackForm() throws Exception {
        main home = home();
        ActionLauncher.launch(home, action(home, 3, "feedback"), null);
        // peekNextStartedActivity leaves the intent queued, so the following next() still receives
        // it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, next(home)).setup().get();
    }

    private static void tapRow(FileListActivity files, String path) {
        // indexOf gives -1 for a missing path, and row 0 is the way-up row. Requiring a value
        // above 0 limits path taps to listed entries.
        int row = FileListActivity.getPaths(files).indexOf(path);
        assertTrue(path, row > 0);
        tapRow(files, row);
    }

    private static void tapRow(FileListActivity files, int row) {
        ListView list = files.listView;
        // The row view is built from the adapter with no convertView and is never attached.
        // performClick therefore reaches only the row's own click listener, not the list's
        // item-click handling.
        list.getAdapter().getView(row, null, list).performClick();
    }

    private static void press(int button) {
        // The main looper is idled after the click so that work the button posts has run before
        // the next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches down at the first y, moves through the others and lifts at the last. */
    private static void drag(View v, int... ys) {
        // The loop runs ys.length + 1 times. For drag(v, 200, 150) it sends DOWN at 200, MOVE at
        // 150 and UP at 150, since the index is clamped to the last y. drag(v, 200) sends only a
        // DOWN and an UP, both at 200. x stays at 10 throughout.
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, ys[Math.min(i, ys.length - 1)], 0));
        }
    }

    /** The first view of the type, depth first. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth first with the root checked first. It returns null when nothing
        // matches.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
