/*
 * Drives ActionLauncher from the home activity against the test server and checks, through
 * Robolectric shadows, which activity, intent or dialog each kind of action item produces. Most
 * tests look up an item by title in the loaded menu config, launch it, then read the next started
 * intent or the newest visible alert. Forms and submits are built as bare ActionItem objects (type
 * 3 opens a form page, type 4 submits) and launched from a fresh BaseActivity. Results are polled
 * because page loads and submits complete after the launch call returns. The dialog helpers read
 * Robolectric's global latest-dialog record, so callers pass the previous dialog to be skipped.
 */
package cn.ralrotra.client2123653;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import cn.ralrotra.client2123653.component.AlertDialogActivity;
import cn.ralrotra.client2123653.view.ActionView;
import cn.ralrotra.client2123653.view.CListView;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;
import com.google.zxing.client.android.CaptureActivity;
import unnamed.*;

/** Actions: ActionLauncher's types, default actions, submit answers and the server form. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest extends ServerTest {

    @Test
    public void intentTypesStartTheirTargets() throws Exception {
        main a = home();
        // The "&x=1" argument ends up in the serialized item's param field, while the ActionParam
        // extra stays empty.
        ActionLauncher.launch(a, find(a, "栏目"), "&x=1", null, null);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Every launch in this class is expected to start its target for a result with this same
        // request code.
        assertEquals(60234, r.requestCode);
        assertEquals(BaseActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals("mod_home", r.intent.getStringExtra("ActionID"));
        assertEquals("&x=1", ((ActionItem) r.intent.getSerializableExtra("ActionItem")).param);
        assertEquals("", r.intent.getStringExtra("ActionParam"));
        // The viewer receives the image URL with the width and height query appended.
        assertTrue(assertStarts(a, "看大图", ImageViewerActivity.class).getStringExtra("SourceID").endsWith("/img/big.png?w=800&h=600"));
        assertEquals("pay_vip", ((ActionItem) assertStarts(a, "会员购买", PaylistActivity.class).getSerializableExtra("ActionItem")).actionId);
        assertStarts(a, "扫一扫", CaptureActivity.class);
        // With no other package able to handle it, "打开应用" falls back to BaseActivity; the same
        // item is launched again below, after a launcher activity is registered.
        assertStarts(a, "打开应用", BaseActivity.class);
        // A MAIN/LAUNCHER activity is registered under another package so the launcher can resolve
        // a component for that package and start it.
        ComponentName other = new ComponentName("com.example.app", "com.example.app.Start");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(other, launcher);
        assertEquals(other, assertStarts(a, "打开应用", null).getComponent());
        assertEquals(Uri.parse("tel:10086"), started(a, "客服电话", Intent.ACTION_DIAL).getData());
        assertTrue(started(a, "官网", Intent.ACTION_VIEW).getDataString().endsWith("/web/about.html"));
        assertEquals("geo:39.9087,116.3975", started(a, "位置", Intent.ACTION_VIEW).getDataString());
        // WeChat missing: the notice; installed: the share goes to WeChat's timeline (scene 1)
        ActionLauncher.launch(a, find(a, "发给微信好友"), null);
        // Sending to a friend while the target package is absent shows only a notice dialog and
        // starts nothing.
        assertEquals(a.getString(R.string.tip_send_not_wx), message(dialogAfter(null)));
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wx);
        // Empties the activity's started-intent queue so that nothing left over from earlier
        // launches remains before the share.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        ActionLauncher.launch(a, find(a, "分享到朋友圈"), null);
        // The share intent is started through the application context rather than the activity, so
        // the application's shadow is polled.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals(1, send.getIntExtra("scene", -1));
    }

    @Test
    public void pageTypesLoadThenOpenTheirPage() throws Exception {
        main a = home();
        ActionLauncher.launch(a, find(a, "资讯"), null);
        // The launch first shows a progress dialog; once the page loads and the result activity
        // starts, that dialog is dismissed.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
        // page(Intent) builds a BaseActivity from the started intent and returns the first child
        // of its content view, which must be a list page.
        assertTrue(page(nextForResult(a).intent) instanceof CListView);
        assertFalse(spinner.isShowing());
        ActionLauncher.launch(a, find(a, "微博"), null);
        assertTrue(page(nextForResult(a).intent) instanceof WeiboDetailPageView);
        ActionLauncher.launch(a, find(a, "留言"), null);
        assertTrue(page(nextForResult(a).intent) instanceof ActionView);
        // an item with children offers them (plus cancel) and launches the chosen one
        ActionLauncher.launch(a, find(a, "更多功能"), null);
        AlertDialog chooser = dialogAfter(null);
        // The item has three children, and a cancel entry is added after them, giving four
        // entries; index 1 is the second child.
        assertEquals(4, shadowOf(chooser).getItems().length);
        assertEquals("微博", shadowOf(chooser).getItems()[1]);
        shadowOf(chooser).clickOnItem(1);
        assertNotNull(nextForResult(a).intent.getSerializableExtra("PageData"));
        // a page the server does not know: its message
        ActionItem missing = find(a, "微博").copy();
        missing.actionId = "nope";
        ActionLauncher.launch(a, missing, null);
        // The chooser is passed in because it may still be the latest alert; the wait must skip it
        // and return the new error notice.
        assertEquals("页面不存在：nope", message(dialogAfter(chooser)));
    }

    @Test
    public void severalActionsLaunchDefaultWithItem() throws Exception {
        main a = home();
        GridView grid = (GridView) a.findViewById(R.id.menu_grid);
        // The grid adapter is set only after the menu loads, so it is polled before the first cell
        // is clicked.
        waitFor(() -> grid.getAdapter() != null);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent i = nextForResult(a).intent;
        // A cell whose group holds several actions launches the group's default action and passes
        // the whole group in an InnerItem.
        assertEquals("news", i.getStringExtra("ActionID"));
        MenuGroup group = ((InnerItem) i.getSerializableExtra("InnerItem")).menuGroup;
        assertEquals(2, group.actions.size());
        BaseActivity list = Robolectric.buildActivity(BaseActivity.class, i).setup().get();
        // The opened page shows one tab per action in the group, which gives two here.
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.tab_strip)).getChildCount());
    }

    @Test
    public void submitNoticeOkAppliesUiControl() throws Exception {
        main a = home();
        AlertDialog last = null;
        // Each uiControl code selects what happens after the success notice is dismissed.
        for (int code : new int[] {1, 6, 7, 8}) {
            // A fresh host is built for each code so that the finishing state and result code do
            // not carry over from the previous pass.
            BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
            ActionItem sign = find(a, "签到").copy();
            sign.uiControl = code;
            ActionLauncher.launch(host, sign, null);
            ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals(host.getString(R.string.tip_submiting), shadowOf(spinner).getMessage());
            // Passing the previous notice makes each pass wait for its own new dialog.
            last = dialogAfter(last);
            assertTrue(message(last).endsWith("签到成功"));
            assertFalse(spinner.isShowing());
            click(last, DialogInterface.BUTTON_NEGATIVE);
            Intent next = shadowOf(host).getNextStartedActivity();
            // Codes 1 and 6 finish the host: 6 sets result 2, 1 leaves RESULT_CANCELED. Codes 7
            // and 8 start main instead, and only 8 sets RELOAD, for example code 8 gives main with
            // RELOAD true.
            if (code == 1 || code == 6) {
                assertTrue(host.isFinishing());
                assertEquals(code == 6 ? 2 : Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
            } else {
                assertEquals(main.class.getName(), next.getComponent().getClassName());
                assertEquals(code == 8, next.getBooleanExtra("RELOAD", false));
            }
        }
    }

    @Test
    public void submitWithActionsOpensAlertDialogActivity() throws Exception {
        // the answer's action closes (UIControl 1): result 1 and finish, which closes the page too
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A submit whose answer carries actions opens AlertDialogActivity instead of a plain
        // notice.
        AlertDialogActivity alert = submit(host, "feedback_send", "你好");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(d).endsWith("，您的留言已收到：你好"));
        click(d, DialogInterface.BUTTON_POSITIVE);
        assertTrue(alert.isFinishing());
        assertEquals(1, shadowOf(alert).getResultCode());
        // Delivers result 1 back to the host as if the alert activity had returned, and the host
        // then finishes too.
        shadowOf(host).receiveResult(alert.getIntent(), 1, null);
        assertTrue(host.isFinishing());
        // UIControl 0: OK launches the answer's action
        alert = submit(Robolectric.buildActivity(BaseActivity.class).setup().get(), "vote", "1");
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The answer's action for this vote opens the weibo1 page from the alert activity.
        assertEquals("weibo1", nextForResult(alert).intent.getStringExtra("ActionID"));
        // back closes it
        alert = submit(Robolectric.buildActivity(BaseActivity.class).setup().get(), "vote", "1");
        // A back key press on the dialog finishes the alert activity with no action launched.
        ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void formFieldsCounterPhotoFileCheckboxImage() throws Exception {
        BaseActivity form = openForm("feedback");
        ActionView view = (ActionView) page(form);
        InputLayout input = child(view, InputLayout.class);
        input.editText.setText("短");
        // The counter shows the typed length followed by a string resource, drawn in a resource
        // colour while under the limit.
        assertEquals("1" + form.getString(2131165209), input.textView.getText().toString());
        assertEquals(form.getResources().getColor(2131230756), input.textView.getCurrentTextColor());
        // 150 characters are typed, but the field keeps only 140, and at the limit the counter
        // switches to red.
        input.editText.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals(140, input.editText.getText().length());
        assertEquals(Color.RED, input.textView.getCurrentTextColor());
        // photo from the camera, then removed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        input.imageView.performClick();
        IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // A RESULT_OK with no data counts as a photo taken into the output URI the form passed, so
        // the remove button appears.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, input.button.getVisibility());
        input.button.performClick();
        assertEquals(View.GONE, input.button.getVisibility());
        // picked image file, then removed
        ActionItemLayout picker = child(view, ActionItemLayout.class);
        picker.firstLayout.performClick();
        IntentForResult files = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(FileListActivity.class.getName(), files.intent.getComponent().getClassName());
        // A picked file swaps the picker's first layout for the second, and the remove button
        // reverses that swap.
        shadowOf(form).receiveResult(files.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        assertEquals(View.VISIBLE, picker.secondLayout.getVisibility());
        assertEquals(View.GONE, picker.firstLayout.getVisibility());
        picker.button.performClick();
        assertEquals(View.GONE, picker.secondLayout.getVisibility());
        assertEquals(View.VISIBLE, picker.firstLayout.getVisibility());
        CheckBox box = child(view, CheckBoxLayout.class).checkBox;
        box.performClick();
        assertTrue(box.isChecked());
        // The form's banner image opens in the dialog viewer with its sized URL.
        child(view, ImageView.class).performClick();
        Intent big = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("SourceID").endsWith("/img/form_banner.png?w=600&h=200"));
    }

    @Test
    public void formSendLaunchesFirstActionWithFieldValues() throws Exception {
        BaseActivity form = openForm("feedback");
        ActionView view = (ActionView) page(form);
        child(view, InputLayout.class).editText.setText("周末愉快");
        // The first Button child is the send button; sending launches the form's first action with
        // the field values.
        child(view, Button.class).performClick();
        Intent answer = nextForResult(form).intent;
        // The server echoes the submitted text in the ReturnCode extra.
        assertTrue(answer.getStringExtra("ReturnCode").endsWith("，您的留言已收到：周末愉快"));
    }

    @Test
    public void failedFormSubmitShowsServerMessage() throws Exception {
        BaseActivity form = openForm("feedback");
        // Sending with the content empty makes the server reply with an error message instead of
        // an answer.
        child((ActionView) page(form), Button.class).performClick();
        AlertDialog notice = dialogAfter(null);
        assertEquals("请填写留言内容", message(notice));
        click(notice, DialogInterface.BUTTON_NEGATIVE);
        // Dismissing the error keeps the form open and starts nothing.
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivityForResult());
    }

    @Test
    public void formSendUploadsPhotoAndPickedImage() throws Exception {
        BaseActivity form = openForm("feedback");
        ActionView view = (ActionView) page(form);
        InputLayout input = child(view, InputLayout.class);
        input.editText.setText("看图");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        input.imageView.performClick();
        IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        // 123 bytes are written at the camera's output path so the upload has a real file whose
        // size the server reports.
        Files.write(Paths.get(((Uri) camera.intent.getParcelableExtra("output")).getPath()), new byte[123]);
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        File image = File.createTempFile("pick", ".png");
        Files.write(image.toPath(), new byte[45]);
        child(view, ActionItemLayout.class).firstLayout.performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        child(view, Button.class).performClick();
        String answer = nextForResult(form).intent.getStringExtra("ReturnCode");
        // The reply names each upload with its byte count: the camera file as camera.jpg and the
        // picked file under its temp name.
        assertTrue(answer, answer.endsWith("您的留言已收到：看图；Attachment：camera.jpg（123 字节）；Image：" + image.getName() + "（45 字节）"));
    }

    @Test
    public void failedFormShowsFailureMenuRetryThenClose() throws Exception {
        // An id the server does not know makes the form load fail, which shows a menu whose first
        // entry is retry.
        BaseActivity form = openForm("nope");
        AlertDialog menu = dialogAfter(null);
        assertEquals(form.getString(R.string.retry), shadowOf(menu).getItems()[0]);
        shadowOf(menu).clickOnItem(0);
        // The retry fails again and shows a new menu; its entry 1 then finishes the form.
        AlertDialog again = dialogAfter(menu);
        shadowOf(again).clickOnItem(1);
        assertTrue(form.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static main home() throws Exception {
        main a = Robolectric.buildActivity(main.class).setup().get();
        // The menu config arrives after setup, so it is polled before any item is looked up.
        waitFor(() -> main.getConfig(a) != null);
        return a;
    }

    private static ActionItem find(main a, String title) {
        for (Object g : main.getConfig(a).menuGroups) {
            for (Object o : ((MenuGroup) g).actions) {
                if (((ActionItem) o).title.equals(title)) return (ActionItem) o;
            }
        }
        // The error carries the missing title so a failing test shows which item was absent.
        throw new AssertionError(title);
    }

    private static Intent assertStarts(main a, String title, Class<?> target) {
        ActionLauncher.launch(a, find(a, title), null);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(60234, r.requestCode);
        // A null target skips the class check, for intents that carry an action rather than a
        // component.
        if (target != null) assertEquals(target.getName(), r.intent.getComponent().getClassName());
        return r.intent;
    }

    private static Intent started(main a, String title, String action) {
        Intent i = assertStarts(a, title, null);
        assertEquals(action, i.getAction());
        return i;
    }

    private static IntentForResult nextForResult(Activity a) throws Exception {
        // Peeks while polling so that nothing is consumed before the condition holds, then takes
        // the intent once.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static AlertDialog dialogAfter(AlertDialog before) throws Exception {
        // ProgressDialog is a subclass of AlertDialog, so spinners are excluded, along with the
        // dialog passed in and any dialog not yet showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling the main looper runs the handlers the button click posted before the caller
        // checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog d) {
        // String.valueOf turns a missing message into "null" rather than throwing.
        return String.valueOf(shadowOf(d).getMessage());
    }

    private static View page(Intent i) {
        return page(Robolectric.buildActivity(BaseActivity.class, i).setup().get());
    }

    private static View page(BaseActivity b) {
        // The loaded page is the first child of the activity's content view.
        return ((ViewGroup) b.findViewById(R.id.content)).getChildAt(0);
    }

    private static BaseActivity openForm(String id) throws Exception {
        ActionItem item = new ActionItem();
        // Type 3 makes the launcher load the form page and start a BaseActivity for it, which is
        // then built from that intent.
        item.type = 3;
        item.actionId = id;
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionLauncher.launch(host, item, null);
        return Robolectric.buildActivity(BaseActivity.class, nextForResult(host).intent).setup().get();
    }

    private static AlertDialogActivity submit(BaseActivity host, String actionId, String content) throws Exception {
        ActionItem item = new ActionItem();
        item.type = 4;
        item.actionId = actionId;
        // The single pair sends the text under the field name "content".
        ActionLauncher.launch(host, item, "", new ActionPair[] {new ActionPair(null, "content", content)}, null);
        IntentForResult r = nextForResult(host);
        assertEquals(AlertDialogActivity.class.getName(), r.intent.getComponent().getClassName());
        return Robolectric.buildActivity(AlertDialogActivity.class, r.intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Only direct children are searched, and the first instance of the type wins.
            if (type.isInstance(parent.getChildAt(i))) return (T) parent.getChildAt(i);
        }
        throw new AssertionError(type.getName());
    }
}
