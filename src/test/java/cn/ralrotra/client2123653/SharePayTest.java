/*
 * Drives the sharing and paying flows end to end under Robolectric against the stub server that
 * ServerTest starts. Each test reaches a screen either by tapping a home grid cell (fromHome) or
 * by building an intent from a hand-made ActionItem (page). It then clicks through the UI and
 * checks the intents started and the latest dialogs. Server replies come back on worker threads
 * and are posted to the main looper, so each asynchronous step is awaited with waitFor.
 * Registering a package with the shadow package manager changes the branch the app takes, so most
 * tests first check the answer for a missing app and then install it and check the full path.
 */
package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.ralrotra.client2123653.view.ActionView;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;
import cn.ralrotra.client2123653.wxapi.WXEntryActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.MenuGroup;

/** Sharing (platform list, share form, WeChat send and answer) and paying (Alipay client, plugin). */
@RunWith(RobolectricTestRunner.class)
public class SharePayTest extends ServerTest {

    @Test
    public void shareFromWeiboDetailListsPlatformsAndOpensTheForm() throws Exception {
        // Opens the detail screen of the home cell whose first action is "weibo1"; setup() runs
        // create, start and resume.
        BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, fromHome("weibo1")).setup().get();
        View root = detail.getWindow().getDecorView();
        // The page view and the listener on its share layout appear only after the page data
        // arrives, so both are awaited; a click before that would start nothing.
        waitFor(() -> find(root, WeiboDetailPageView.class) != null
                && WeiboDetailPageView.getShareLayout(find(root, WeiboDetailPageView.class)).hasOnClickListeners());
        WeiboDetailPageView.getShareLayout(find(root, WeiboDetailPageView.class)).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is read exactly once.
        Intent start = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), start.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        GridView grid = (GridView) share.findViewById(R.id.share_grid);
        // Two platforms are listed; position 0 without the WeChat package installed answers with
        // the share_wxmessage dialog and leaves the share screen open.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(share.getString(R.string.share_wxmessage), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertFalse(share.isFinishing());

        // Once the package is registered, position 1 shows a progress dialog, fetches the share
        // form, finishes the share screen and starts BaseActivity with the form.
        installPackage("com.tencent.mm");
        grid.performItemClick(null, 1, 1);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
        waitFor(share::isFinishing);
        // One more idle after the finish so that anything posted with it runs before the spinner
        // is checked at the end.
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(share).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), form.getComponent().getClassName());
        // The form screen reads ShareType and the serialized ActionGroup from these extras; the
        // first field carries the prefilled share text.
        assertEquals(2, form.getIntExtra("ShareType", 0));
        ActionGroup group = (ActionGroup) form.getSerializableExtra("ApiFormShowList");
        assertTrue(group.status.success);
        assertTrue(group.fields.get(0).value.contains("今天去了"));
        assertFalse(spinner.isShowing());

        // Building the form screen from that same intent must fill its first EditText with the
        // identical text.
        BaseActivity formScreen = Robolectric.buildActivity(BaseActivity.class, form).setup().get();
        ActionView view = find(formScreen.getWindow().getDecorView(), ActionView.class);
        assertEquals(group.fields.get(0).value, find(view, EditText.class).getText().toString());
    }

    @Test
    public void weChatShareActionSendsThePageAndShowsTheAnswer() throws Exception {
        // The goods1 page shows btn_actions; item 1 in the list it pops up is the WeChat send.
        BaseActivity goods = Robolectric.buildActivity(BaseActivity.class, fromHome("goods1")).setup().get();
        View actions = goods.findViewById(R.id.btn_actions);
        assertEquals(View.VISIBLE, actions.getVisibility());
        actions.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the WeChat package the app answers with tip_send_not_wx and starts nothing.
        assertEquals(goods.getString(R.string.tip_send_not_wx), message(ShadowAlertDialog.getLatestAlertDialog()));

        installPackage("com.tencent.mm");
        actions.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Application app = RuntimeEnvironment.getApplication();
        // The send is started from the application context, so it is read from the application's
        // shadow, not the activity's.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The send carries scene 0, a description built from the goods name and price, a page URL
        // ending in /web/about.html and a thumbnail byte array.
        assertEquals(0, sent.getIntExtra("scene", -1));
        assertEquals("蓝牙耳机 ￥199", sent.getStringExtra("description"));
        assertTrue(sent.getStringExtra("webpageUrl").endsWith("/web/about.html"));
        assertNotNull(sent.getByteArrayExtra("thumbData"));

        // Replays a reply into WXEntryActivity with errCode 0 and the transaction id the send
        // used; it must toast wx_send_ok and finish itself.
        Intent answer = new Intent(app, WXEntryActivity.class).putExtra("errCode", 0)
                .putExtra("transaction", sent.getStringExtra("transaction"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals(app.getString(R.string.wx_send_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payWithAlipayInstallsTheClientThenShowsTheUnpaidAnswer() throws Exception {
        Intent start = fromHome("pay_vip");
        // The pay_vip home cell opens PaylistActivity, whose list has two rows: row 0 uses the
        // Alipay client, row 1 the payment plugin.
        assertEquals(PaylistActivity.class.getName(), start.getComponent().getClassName());
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, start).setup().get();
        assertEquals(2, ((ListView) pay.findViewById(R.id.paylist)).getAdapter().getCount());

        // Without the Alipay client, tapping row 0 starts a VIEW intent of package-archive type
        // whose data path names a non-empty local file.
        row(pay, 0).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent install = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);

        installPackage("com.alipay.android.app");
        row(pay, 0).performClick();
        // With the client registered, the stubbed payment reports an unpaid result shown as
        // alpay_error_6001, and the screen stays open.
        waitFor(() -> pay.getString(R.string.alpay_error_6001).equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        assertFalse(pay.isFinishing());

        // A "paid" result whose signature does not match the order's key is refused.
        Method set = Class.forName("unnamed.PayRequester").getDeclaredMethod("setResultForTest", String.class);
        // setResultForTest is a private static method, so reflection is needed; the finally block
        // invokes it again with null so the forced result does not outlive this test.
        set.setAccessible(true);
        // The forced string has resultStatus, memo and result parts in braces; result holds
        // out_trade_no, sign_type and sign.
        set.invoke(null, "resultStatus={9000};memo={};result={out_trade_no=\"X\"&sign_type=\"RSA\"&sign=\"AAAA\"}");
        try {
            row(pay, 0).performClick();
            waitFor(() -> pay.getString(R.string.pay_sign_invalid).equals(message(ShadowAlertDialog.getLatestAlertDialog())));
            assertFalse(pay.isFinishing());
        } finally {
            set.invoke(null, (String) null);
        }
    }

    @Test
    public void payWithPluginOffersInstallThenShowsTheUnpaidAnswer() throws Exception {
        // Built straight from an ActionItem of type 15 instead of through the home grid; row 1 is
        // the plugin.
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, page(15, "pay_vip")).setup().get();
        row(pay, 1).performClick();
        // A missing plugin brings a dialog with a positive button and a negative one; the negative
        // only dismisses it.
        waitFor(() -> pay.getString(R.string.pay_plugin_missing).equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());

        // With the plugin registered, the payment runs through and the stubbed answer shown is
        // pay_result_fail.
        installPackage("com.payment.plugin");
        row(pay, 1).performClick();
        waitFor(() -> pay.getString(R.string.pay_result_fail).equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void refusedOrderShowsTheMessageAndDropsTheSpinner() throws Exception {
        // The server refuses the unknown item; its message "商品不存在" must be shown and the progress
        // dialog dismissed rather than left over the screen.
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, page(15, "no_such_item")).setup().get();
        row(pay, 1).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
        waitFor(() -> "商品不存在".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
        assertFalse(spinner.isShowing());
    }

    /** Taps the home cell of the action and returns the screen it starts. */
    private static Intent fromHome(String actionId) throws Exception {
        // Builds a new home screen on every call, waits for its menu, then taps the first cell
        // whose group's first action has the given id; an id not in the menu ends in
        // IndexOutOfBoundsException from get.
        main home = Robolectric.buildActivity(main.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.menu_grid);
        waitFor(() -> grid.getAdapter() != null);
        int cell = 0;
        // The search assumes cell i shows menuGroups entry i, so the index found here is also the
        // grid position clicked.
        while (!((ActionItem) ((MenuGroup) main.getConfig(home).menuGroups.get(cell)).actions.get(0)).actionId.equals(actionId)) {
            cell++;
        }
        grid.performItemClick(null, cell, cell);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Carries a minimal ActionItem under the "ActionItem" extra, the key the home grid also uses
     * when it starts a page.
     */
    private static Intent page(int type, String actionId) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.actionId = actionId;
        item.uiControl = 1;
        item.cacheTime = -1;
        return new Intent().putExtra("ActionItem", item);
    }

    /**
     * Asks the adapter for a new row view, so the row's own click listener can be used without
     * measuring or laying out the list.
     */
    private static View row(PaylistActivity pay, int position) {
        ListView list = (ListView) pay.findViewById(R.id.paylist);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager, so lookups by that package
     * name succeed from then on.
     */
    private static void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Returns null when no dialog exists yet, so waitFor conditions can run before one appears;
     * String.valueOf turns a null message into "null".
     */
    private static String message(AlertDialog dialog) {
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Depth-first search that returns the first view, root included, that is an instance of type,
     * or null when none is.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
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
