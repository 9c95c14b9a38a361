/*
 * Tests the app shell: the home screen's start with its banner, the menu grid, the option list,
 * the update check, exit, and the page screen's menu bar, tabs and result codes. Most tests begin
 * with startMain, which waits for the menu adapter and the stored login string and then lays the
 * grid out so its cells exist for performClick. Started activities are read from Robolectric
 * shadows and removed as they are checked, so the order of reads matters. Tests that stop the stub
 * server restart it in finally through restartServer, so later tests in the same JVM can still
 * reach it.
 */
package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2123653.view.CListView;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.ListPageData;
import unnamed.MainConfig;

/** The app shell: start, menu groups, banner, options, update check, exit, page screen. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest extends ServerTest {

    @Test
    public void startShowsBannerAndHidesItAfterItsDuration() throws Exception {
        final main m = startMain();
        final View cover = m.findViewById(R.id.cover);
        final MainConfig.Banner banner = main.getConfig(m).banner;
        // The banner colour is applied after the config loads, so waiting for the exact
        // ColorDrawable colour shows that this config's banner is up.
        waitFor(() -> cover.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) cover.getBackground()).getColor() == banner.color);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertNotNull(((ImageView) m.findViewById(R.id.cover_icon)).getDrawable());
        // The clock moves only through idleFor: with a duration of 3000 the cover is still visible
        // at 2900 ms and gone by 3100 ms.
        idleFor(banner.duration - 100);
        assertEquals(View.VISIBLE, cover.getVisibility());
        idleFor(200);
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void tapMenuGroupRunsItsFirstAction() throws Exception {
        main m = startMain();
        // Cell 2 holds a group with a single action, so no InnerItem is passed; cell 0 holds a
        // two-action group, passed as InnerItem and shown as two tabs.
        Intent single = tapCell(m, 2);
        assertEquals(BaseActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("图片", ((ActionItem) single.getSerializableExtra("ActionItem")).title);
        assertNull(single.getSerializableExtra("InnerItem"));

        Intent group = tapCell(m, 0);
        assertEquals("资讯", ((ActionItem) group.getSerializableExtra("ActionItem")).title);
        assertEquals(2, ((InnerItem) group.getSerializableExtra("InnerItem")).menuGroup.actions.size());
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, group).setup().get();
        LinearLayout tabs = (LinearLayout) page.findViewById(R.id.tab_strip);
        assertEquals(2, tabs.getChildCount());
        assertEquals("资讯全文", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void tapBannerIconCancelsFadeHidesBannerAndRunsItsAction() throws Exception {
        final main m = startMain();
        final View cover = m.findViewById(R.id.cover);
        // Waits until the hide runnable is queued, so the click below has a pending fade to
        // cancel.
        waitFor(() -> main.getHandler(m).hasCallbacks(main.getHideBannerRunnable(m)));
        m.findViewById(R.id.cover_icon).performClick();
        assertFalse("fade cancelled", main.getHandler(m).hasCallbacks(main.getHideBannerRunnable(m)));
        assertEquals(View.GONE, cover.getVisibility());
        Intent started = nextStarted(m);
        assertEquals("最新资讯", ((ActionItem) started.getSerializableExtra("ActionItem")).title);
    }

    @Test
    public void optionsCellListsRowsAndEachRowActs() throws Exception {
        main m = startMain();
        GridView grid = (GridView) m.findViewById(R.id.menu_grid);
        // The last grid cell is the options cell that follows the menu groups, since the adapter
        // counts groups plus one.
        grid.getChildAt(grid.getAdapter().getCount() - 1).performClick();
        // peek leaves the intent queued, so startedClass can remove it on the next line.
        Intent intent = shadowOf(m).peekNextStartedActivity();
        assertEquals(OptionListActivity.class.getName(), startedClass(m));
        assertFalse(intent.getBooleanExtra("HideAccount", true));
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        assertEquals(labels(R.string.menu_home, R.string.menu_settings, R.string.menu_update,
                R.string.menu_login, R.string.menu_help, R.string.menu_about), rowLabels(options));

        // Rows follow the label order: 0 goes home with CLEAR_TOP and SINGLE_TOP, 1 opens
        // settings, 3 login, 4 asks first and then opens account management, and 5 shows the about
        // text.
        row(options, 0).performClick();
        Intent home = shadowOf(options).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        row(options, 1).performClick();
        assertEquals(LocalSettingsActivity.class.getName(), startedClass(options));
        row(options, 3).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(options));
        row(options, 4).performClick();
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(ManageAccountActivity.class.getName(), startedClass(options));
        row(options, 5).performClick();
        String about = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(about, about.contains(options.getString(R.string.ServerTitle)) && about.contains("1.0"));

        // The same intent with HideAccount set to true drops the login and help rows, which leaves
        // four.
        intent.putExtra("HideAccount", true);
        OptionListActivity hidden = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        assertEquals(labels(R.string.menu_home, R.string.menu_settings, R.string.menu_update, R.string.menu_about),
                rowLabels(hidden));
    }

    @Test
    public void checkUpdateShowsExceptionNewVersionOrServerMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class).putExtra("isExtends", true);
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        try {
            // With the server stopped, the update request fails and the dialog shows the exception
            // message, which names the refused connection.
            server.stop();
            String failed = updateDialogMessage(options);
            assertTrue(failed, failed.contains("refused"));
        } finally {
            // Restarted in finally, so a failed assertion cannot leave the remaining tests without
            // a server.
            restartServer();
        }
        String found = updateDialogMessage(options);
        // The server offers 2.0.0 and the installed 1.0 is older, so the message starts with
        // newversion and the positive button opens the download page.
        assertTrue(found, found.startsWith(options.getString(R.string.newversion)) && found.contains("2.0.0"));
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent download = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/web/download.html"));

        // Setting the installed versionName to 2.0.0 makes the same reply count as current: the
        // message still names the version but no longer starts with newversion.
        shadowOf(options.getPackageManager()).getInternalMutablePackageInfo(options.getPackageName()).versionName = "2.0.0";
        String current = updateDialogMessage(options);
        assertTrue(current, !current.startsWith(options.getString(R.string.newversion)) && current.contains("2.0.0"));
    }

    @Test
    public void backOnMainAsksToExitNoStaysYesClosesAll() throws Exception {
        main m = startMain();
        Activity other = Robolectric.buildActivity(OptionListActivity.class).setup().get();
        // The first back press asks, and the negative answer keeps main open.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(m.isFinishing());

        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        final int[] exit = {-1};
        // The positive answer calls System.exit; this manager records the status and throws from
        // checkExit so the test JVM keeps running, and its empty checkPermission lets every other
        // check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // The SecurityException thrown by checkExit is expected and swallowed; the manager is
            // removed in finally so it cannot affect later tests.
            clickButton(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, exit[0]);
        // Exiting also finishes every other open activity, not just main.
        assertTrue(m.isFinishing() && other.isFinishing());
    }

    @Test
    public void pageScreenMenuBarSlidesAndHomeBringsMainBack() throws Exception {
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, tapCell(startMain(), 0)).setup().get();
        // The bar starts hidden; btn_menu slides it in and menu_handle slides it out, each slide
        // given 500 ms of clock.
        View bar = page.findViewById(R.id.menu_bar);
        assertEquals(View.GONE, bar.getVisibility());
        page.findViewById(R.id.btn_menu).performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.findViewById(R.id.menu_handle).performClick();
        idleFor(500);
        assertEquals(View.GONE, bar.getVisibility());

        page.findViewById(R.id.btn_menu).performClick();
        idleFor(500);
        // menu_home starts main with CLEAR_TOP and SINGLE_TOP and also slides the bar away.
        page.findViewById(R.id.menu_home).performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        idleFor(500);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void pageScreenTabsResultCodesResumeAndRefresh() throws Exception {
        Intent intent = tapCell(startMain(), 0);
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        final BaseActivity page = controller.get();
        final TextView title = (TextView) page.findViewById(R.id.title);
        final CListView list = (CListView) ((ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
        assertEquals("资讯", title.getText().toString());

        // coming back re-applies the page's title and actions (ActionCallback)
        page.setTitleBar("?", null);
        // The title is overwritten first, so seeing "资讯" again proves that resume applied it once
        // more.
        controller.pause().resume();
        assertEquals("资讯", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_actions).getVisibility());

        // code 2 from a child reloads the page (DataCallback)
        final ListPageData before = CListView.getListData(list);
        // The check is on object identity: a reload replaces the ListPageData, so a reference
        // different from before means new data arrived.
        shadowOf(page).callOnActivityResult(60234, 2, null);
        waitFor(() -> CListView.getListData(list) != before);
        assertFalse(page.isFinishing());

        // a tab shows its page
        final ViewGroup content = (ViewGroup) page.findViewById(R.id.content);
        ((LinearLayout) page.findViewById(R.id.tab_strip)).getChildAt(1).performClick();
        // Tab 1 puts a new view in place of the list and sets the title to the tab's name.
        waitFor(() -> content.getChildCount() > 0 && content.getChildAt(0) != list && "资讯全文".equals(title.getText().toString()));

        // Fresh screens for the other codes: result 1 only finishes the page, while result 6
        // finishes it and hands result 2 to its own parent so that the parent reloads.
        BaseActivity closed = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        shadowOf(closed).callOnActivityResult(60234, 1, null);
        assertTrue(closed.isFinishing());
        BaseActivity parentReloads = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        shadowOf(parentReloads).callOnActivityResult(60234, 6, null);
        assertTrue(parentReloads.isFinishing());
        assertEquals(2, shadowOf(parentReloads).getResultCode());
    }

    @Test
    public void resultTwoFromAPageOpenedFromMainReloadsTheMenu() throws Exception {
        final main m = startMain();
        // Waits for the first load to finish, so the config read next is final and any later
        // change must come from the reload.
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(m, "loading"));
        final MainConfig before = main.getConfig(m);
        // Answers the intent main started for cell 2 with result 2; main loads its config again,
        // seen as a new MainConfig object.
        shadowOf(m).receiveResult(tapCell(m, 2), 2, null);
        waitFor(() -> main.getConfig(m) != before);
    }

    @Test
    public void serverUnreachableAtStartOffersRetryWhichLoadsOnceItAnswers() throws Exception {
        main m;
        try {
            // Main starts while the server is down, so its load fails, an error dialog appears and
            // no adapter is set.
            server.stop();
            m = Robolectric.buildActivity(main.class).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            restartServer();
        }
        final GridView grid = (GridView) m.findViewById(R.id.menu_grid);
        assertNull(grid.getAdapter());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button's label must equal the string with that resource id; pressing it
        // once the server is back loads the config.
        assertEquals(m.getString(2131165218), error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        clickButton(error, AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> grid.getAdapter() != null);
        // The grid shows one cell per menu group plus the options cell.
        assertEquals(main.getConfig(m).menuGroups.size() + 1, grid.getAdapter().getCount());
    }

    // helpers

    /** main started, config shown, automatic registration done. */
    private static main startMain() throws Exception {
        final main m = Robolectric.buildActivity(main.class).setup().get();
        final GridView grid = (GridView) m.findViewById(R.id.menu_grid);
        // Also waits for the stored login string, so registration's writes cannot land in the
        // middle of a test.
        waitFor(() -> grid.getAdapter() != null
                && m.getSharedPreferences("login", 0).getString("loginstr", "").length() > 0);
        // The layout is forced so that getChildAt returns cells; at 8000 px tall, every cell gets
        // a child view.
        layout(grid);
        return m;
    }

    /**
     * Exact 480 by 8000 specs, so measuring ignores whatever size the window has.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 8000);
    }

    private static Intent tapCell(main m, int i) throws Exception {
        ((GridView) m.findViewById(R.id.menu_grid)).getChildAt(i).performClick();
        return nextStarted(m);
    }

    private static Intent nextStarted(final Activity a) throws Exception {
        // Polls with peek so nothing is removed until the intent exists; the get below then takes
        // it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String startedClass(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Advances the paused main-looper clock by ms and runs each task that falls due, which lets
     * delayed animations and runnables complete.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void clickButton(AlertDialog dialog, int which) {
        // Idles after the click so that work the dialog's handler posts to the main looper has run
        // before the next assertion.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(OptionListActivity a, int i) {
        // Lays the list out before each read so that its child views exist; positions count the
        // rows the list shows.
        layout(a.listView);
        return a.listView.getChildAt(i);
    }

    private static ArrayList<String> rowLabels(OptionListActivity a) {
        ListView list = a.listView;
        layout(list);
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    private static ArrayList<String> labels(int... ids) {
        ArrayList<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(RuntimeEnvironment.getApplication().getString(id));
        }
        return out;
    }

    /** Taps "Check update"; the message of the dialog it brings. */
    private static String updateDialogMessage(OptionListActivity options) throws Exception {
        // Compares identity with the previous latest dialog, so the wait ends only when the update
        // check's own dialog appears.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row(options, 2).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Starts the stand-in again on server_url's port after a test stopped it. */
    private static void restartServer() {
        // Updates both the static field and the system property that startServer reads, so later
        // tests use the new instance rather than the stopped one.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        server = StubServer.start(port);
        System.getProperties().put("stubserver.running", server);
    }
}
