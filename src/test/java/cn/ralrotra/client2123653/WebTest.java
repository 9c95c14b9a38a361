package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
import unnamed.AppLogger;
import unnamed.MenuGroup;
import unnamed.ServerConfig;

/** HTML mode, inner web view, image dialog and viewer, media player and the form's file list. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends ServerTest {

    @Test
    public void htmlModeShowsThePageWithItsControlsAlertsDownloadsAndAppLinks() throws Exception {
        HtmlModeActivity html = openHtmlMode();
        WebView web = html.webView;
        ShadowWebView sw = shadowOf(web);
        String page = sw.getLastLoadedUrl();
        assertTrue(page.endsWith("/web/about.html"));
        WebViewClient client = sw.getWebViewClient();
        client.doUpdateVisitedHistory(web, page, false);
        client.onPageFinished(web, page);
        assertEquals(1, html.history.size());
        assertEquals(web.getTitle(), text(html, R.id.html_title));

        sw.pushEntryToHistory(page);
        sw.pushEntryToHistory(page + "?next");
        html.findViewById(R.id.html_back).performClick();
        html.findViewById(R.id.html_forward).performClick();
        html.findViewById(R.id.html_exp_reload).performClick();
        assertEquals(1, sw.getGoBackInvocations());
        assertEquals(1, sw.getGoForwardInvocations());
        assertEquals(1, sw.getReloadInvocations());

        final boolean[] confirmed = {false};
        assertTrue(sw.getWebChromeClient().onJsAlert(web, page, "hello", new JsResult(r -> confirmed[0] = true)));
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(confirmed[0]);

        sw.getDownloadListener().onDownloadStart(page + "?file.zip", "ua", "", "application/zip", 10);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent view = shadowOf(html).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page + "?file.zip", view.getDataString());

        assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(web, jumpUrl(html, 11, "~/img/big.png")));
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(html).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void htmlModeHandleDragsWithToolbarTapsBackAndToolbarTapExpands() throws Exception {
        HtmlModeActivity html = openHtmlMode();
        View handle = HtmlModeActivity.getLinkedHandle(html);
        View bar = HtmlModeActivity.getLinkedToolbar(html);
        int top = handle.getTop();
        assertTrue(HtmlModeActivity.getMaxDragBottom(html) > 0);
        touch(handle, MotionEvent.ACTION_DOWN, 200);
        touch(handle, MotionEvent.ACTION_MOVE, 150);
        touch(handle, MotionEvent.ACTION_UP, 150);
        assertEquals(top - 50, handle.getTop());
        assertEquals(handle.getTop(), bar.getTop());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        touch(handle, MotionEvent.ACTION_DOWN, 150);
        touch(handle, MotionEvent.ACTION_UP, 150);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(html.getString(2131165364), shadowOf(exit).getMessage());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing() || html.isFinishing());

        touch(bar, MotionEvent.ACTION_DOWN, 150);
        touch(bar, MotionEvent.ACTION_MOVE, 200);
        touch(bar, MotionEvent.ACTION_UP, 200);
        assertEquals(top, bar.getTop());
        assertEquals(View.GONE, HtmlModeActivity.getExpandedToolbar(html).getVisibility());
        touch(bar, MotionEvent.ACTION_DOWN, 200);
        touch(bar, MotionEvent.ACTION_UP, 200);
        assertEquals(View.VISIBLE, HtmlModeActivity.getExpandedToolbar(html).getVisibility());
        assertEquals(View.GONE, handle.getVisibility());

    }

    @Test
    public void htmlModePageThatFailsToLoadIsReported() throws Exception {
        HtmlModeActivity html = openHtmlMode();
        shadowOf(html.webView).getWebViewClient().onReceivedError(html.webView, -2, "net::ERR_CONNECTION_REFUSED", "http://localhost:1/");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(html.getString(R.string.tip_error) + ": net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void innerWebViewShowsTheLinkedPageAndClosesFromTheFirstPage() throws Exception {
        main home = home();
        ActionItem about = action(home, 10, "/web/about.html");
        ActionLauncher.launch(home, about, null);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        InnerWebView inner = find(page.getWindow().getDecorView(), InnerWebView.class);
        WebView web = InnerWebView.getWebView(inner);
        assertEquals(about.url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, about.url, false);
        assertEquals(1, InnerWebView.getHistory(inner).size());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, jumpUrl(page, 11, "~/img/big.png")));
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        final boolean[] confirmed = {false};
        shadowOf(web).getWebChromeClient().onJsAlert(web, about.url, "hi", new JsResult(r -> confirmed[0] = true));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(confirmed[0]);
        shadowOf(web).getDownloadListener().onDownloadStart(about.url + "?f.zip", "ua", "", "application/zip", 1);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(about.url + "?f.zip", shadowOf(page).getNextStartedActivity().getDataString());

        // this page's displayMode 1 keeps the toolbar compact on a tap
        View bar = InnerWebView.getHeaderView(inner);
        touch(bar, MotionEvent.ACTION_DOWN, 200);
        touch(bar, MotionEvent.ACTION_UP, 200);
        assertEquals(View.GONE, InnerWebView.getFooterView(inner).getVisibility());
        touch(InnerWebView.getBackButton(inner), MotionEvent.ACTION_DOWN, 200);
        touch(InnerWebView.getBackButton(inner), MotionEvent.ACTION_UP, 200);
        assertTrue(page.isFinishing());
    }

    @Test
    public void imageDialogShowsTheFormPictureAndOpensTheViewer() throws Exception {
        BaseActivity form = openFeedbackForm();
        ActionView fields = find(form.getWindow().getDecorView(), ActionView.class);
        ImageView picture = null;
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i).getClass() == ImageView.class) {
                picture = (ImageView) fields.getChildAt(i);
            }
        }
        picture.performClick();
        Intent show = shadowOf(form).getNextStartedActivity();
        String source = show.getStringExtra("SourceID");
        assertTrue(source.contains("/img/form_banner.png"));
        final ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, show).setup().get();
        final ImageView image = (ImageView) dialog.findViewById(R.id.dialog_image);
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        Intent viewer = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(source, viewer.getStringExtra("SourceID"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void imageViewerShowsTheSourceWithToolbarSyncLaunchAndClose() throws Exception {
        main home = home();
        ActionItem big = action(home, 11, "/img/");
        ActionLauncher.launch(home, big, null);
        final ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(big.url, ImageViewerActivity.getSourceId(viewer));
        WebView web = (WebView) viewer.findViewById(R.id.viewer_webview);
        assertEquals(AppLogger.getImageUrl(viewer, big.url, 0, 0), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);

        View bar = viewer.findViewById(R.id.viewer_toolbar);
        viewer.findViewById(R.id.viewer_menu).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        viewer.findViewById(R.id.viewer_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shadowOf(bar).getOnTouchListener().onTouch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, bar.getVisibility());

        ViewGroup grid = (ViewGroup) viewer.findViewById(R.id.viewer_grid);
        Adapter cells = ((android.widget.GridView) grid).getAdapter();
        View sync = cells.getView(0, null, grid);
        assertEquals(viewer.getString(R.string.act_sync), ((TextView) sync.findViewById(R.id.ivi_title)).getText().toString());
        sync.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith(viewer.getString(R.string.sync_done)));
        assertTrue(new File(saved.substring(viewer.getString(R.string.sync_done).length())).length() > 0);
        cells.getView(1, null, grid).performClick();
        assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        viewer.findViewById(R.id.viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void mediaPlayerLoadsThenPlaysWithTimeSeekPauseAndClose() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        String film = ServerConfig.getBaseUrl(host, "") + "/media/film.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(film), new ShadowMediaPlayer.MediaInfo(65000, 500));
        Intent intent = launchJump(host, 13, film);
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        final MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        final TextView time = MediaPlayerActivity.getTimeView(player);
        assertEquals(View.GONE, time.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
        waitFor(() -> time.getText().toString().matches("\\d\\d:\\d\\d / 01:05"));

        SeekBar seek = MediaPlayerActivity.getSeekBar(player);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, seek.getMax() / 2, true);
        waitFor(() -> Math.abs(MediaPlayerActivity.getPlayer(player).getCurrentPosition() - 32500) < 1000);
        player.findViewById(R.id.media_play).performClick();
        assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
        player.findViewById(R.id.media_play).performClick();
        assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fileListBrowsesFromRootAndReturnsTheChosenFileToTheForm() throws Exception {
        File dir = Files.createTempDirectory(Paths.get("/tmp"), "webtest").toFile();
        BaseActivity form = openFeedbackForm();
        File chosen = new File(dir, "pic.png");
        try (java.io.InputStream in = new java.net.URL(ServerConfig.getBaseUrl(form, "") + "/img/pic.png").openStream()) {
            Files.copy(in, chosen.toPath());
        }
        ActionItemLayout picker = find(form.getWindow().getDecorView(), ActionItemLayout.class);
        picker.firstLayout.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, started.intent).setup().get();
        assertEquals("/", FileListActivity.getPaths(files).get(0));
        tapRow(files, "/tmp");
        tapRow(files, dir.getPath());
        tapRow(files, 0);
        assertEquals("/tmp", FileListActivity.getPaths(files).get(0));
        tapRow(files, dir.getPath());
        tapRow(files, chosen.getPath());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(files.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        Intent result = shadowOf(files).getResultIntent();
        assertEquals(Uri.fromFile(chosen), result.getData());
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, picker.secondLayout.getVisibility());
        assertEquals(View.GONE, picker.firstLayout.getVisibility());
    }

    // --- helpers ---

    private HtmlModeActivity openHtmlMode() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Intent intent = launchJump(host, 12, "~/web/about.html");
        assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
        HtmlModeActivity html = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return html;
    }

    /** An in-page app link to the stand-in's Jump page, as a web page of the site holds it. */
    private static String jumpUrl(Activity a, int type, String source) {
        String base = ServerConfig.getBaseUrl(a, "");
        return base + "/content/Jump.aspx?ActionType=" + type + "&ActionID=link&SourceID=" + Uri.encode(source.replace("~", base));
    }

    /** Follows an app link the way the app's URL handler does and returns the screen it starts. */
    private static Intent launchJump(Activity host, int type, String source) {
        AppLogger.handleUrl(host, jumpUrl(host, type, source));
        return shadowOf(host).getNextStartedActivity();
    }

    private static main home() throws Exception {
        final main m = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.getConfig(m) != null);
        return m;
    }

    private static ActionItem action(main home, int type, String urlPart) {
        for (Object g : main.getConfig(home).menuGroups) {
            for (Object o : ((MenuGroup) g).actions) {
                ActionItem a = (ActionItem) o;
                if (a.type == type && a.url.contains(urlPart)) {
                    return a;
                }
            }
        }
        throw new AssertionError("no action of type " + type);
    }

    private static BaseActivity openFeedbackForm() throws Exception {
        main home = home();
        ActionItem feedback = null;
        for (Object g : main.getConfig(home).menuGroups) {
            for (Object o : ((MenuGroup) g).actions) {
                if (((ActionItem) o).type == 3 && ((ActionItem) o).actionId.equals("feedback")) {
                    feedback = (ActionItem) o;
                }
            }
        }
        ActionLauncher.launch(home, feedback, null);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void tapRow(FileListActivity files, String path) {
        int row = FileListActivity.getPaths(files).indexOf(path);
        assertTrue(path, row > 0);
        tapRow(files, row);
    }

    private static void tapRow(FileListActivity files, int row) {
        ListView list = files.listView;
        list.getAdapter().getView(row, null, list).performClick();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view of the type, depth first. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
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
