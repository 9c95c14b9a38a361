/*
 * Opens BaseActivity pages for map lists, shake pages and the weibo, person and commodity details
 * against the test server, then drives them with taps, sensor events and refreshes and checks the
 * views and started intents. open builds the activity from a JSON action item, optionally with a
 * page already loaded, while page and weiboList poll until the loaded view is embedded. next and
 * dialog poll for started intents and newly shown alerts; the static field seen is shared by all
 * dialog calls so each call returns an alert other than the one before. serverDown stops the
 * server for one step and restarts it on the same port, replacing the shared server field.
 */
package cn.ralrotra.client2123653;

import static cn.ralrotra.client2123653.view.WeiboDetailPageView.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2123653.view.CListMapView;
import cn.ralrotra.client2123653.view.CShakeView;
import cn.ralrotra.client2123653.view.CommodityDetailPageView;
import cn.ralrotra.client2123653.view.PersonDetailPageView;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;

import com.baidu.mapapi.map.MapView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.HeaderItem;
import unnamed.MapInfo;
import unnamed.MentionSpan;
import unnamed.PageData;
import unnamed.PhotoItem;
import unnamed.WeiboItem;

/** Map list, map card, shake page and the weibo, person and commodity detail pages. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServerTest {

    @Test
    public void mapListMarkersPopupCardAndLocate() throws Exception {
        // listStyle 10 makes the list action load as a map list.
        BaseActivity a = open("{type:1,actionId:'stores',listStyle:10}");
        CListMapView v = page(a, CListMapView.class);
        MapView map = CListMapView.getMapView();
        assertEquals(2, CListMapView.getOverlayItems(v).size());
        // The centre point can only be computed once the map has been laid out with a size.
        waitFor(() -> map.getWidth() > 0);
        int x = map.getWidth() / 2;
        int y = map.getHeight() / 2;
        View popup = CListMapView.getPopupView();
        tap(map, x, y); // the map is centred on the first store
        // The first tap on a marker shows the popup card with that store's title.
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("王府井店", text(popup.findViewById(R.id.title)));
        tap(map, x, y); // again: its action is type 16, the map card
        Intent card = next(a);
        assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("010-12345678", ((MapInfo) card.getSerializableExtra("mapitem")).phone);
        // After the card opens, a third tap on the marker shows its popup again, and a tap on
        // empty map hides it.
        tap(map, x, y);
        assertEquals(View.VISIBLE, popup.getVisibility());
        tap(map, 10, 10); // empty map
        assertEquals(View.GONE, popup.getVisibility());

        Location fix = new Location(LocationManager.GPS_PROVIDER); // the device's last fix
        fix.setLatitude(39.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        View locate = CListMapView.getLocateButton(v);
        locate.performClick();
        // The first click starts locating, using the last fix set above, and changes the button's
        // background resource.
        waitFor(() -> CListMapView.isLocating(v));
        assertTrue(CListMapView.getLocationClient(v).isStarted());
        assertEquals(39.95, CListMapView.getLocationData(v).latitude, 1e-9);
        assertEquals(0x7f02008a, shadowOf(locate.getBackground()).getCreatedFromResId());
        // A second click stops the location client and restores the other background.
        locate.performClick();
        waitFor(() -> !CListMapView.isLocating(v));
        assertFalse(CListMapView.getLocationClient(v).isStarted());
        assertEquals(0x7f020089, shadowOf(locate.getBackground()).getCreatedFromResId());
    }

    @Test
    public void mapMarkerAfterAStoreWithoutCoordinatesShowsAndOpensItsOwnStore() throws Exception {
        // This list includes a store without coordinates; the marker after it must still map to
        // its own store.
        BaseActivity a = open("{type:1,actionId:'stores_part',listStyle:10}");
        page(a, CListMapView.class);
        MapView map = CListMapView.getMapView();
        waitFor(() -> map.getWidth() > 0);
        int y = map.getHeight() / 2 - 60; // the third store lies 60 px north of the first (zoom 14)
        tap(map, map.getWidth() / 2, y);
        assertEquals("东单店", text(CListMapView.getPopupView().findViewById(R.id.title)));
        tap(map, map.getWidth() / 2, y); // again: its own action
        // The opened page is the tapped store's own action, not the one at the neighbouring index.
        assertEquals("goods1", action(next(a)).actionId);
    }

    @Test
    public void mapCardShowsCardAndDials() throws Exception {
        MapInfo card = new MapInfo();
        card.title = "王府井店";
        card.address = "王府井大街 1 号";
        card.hours = "9:00-21:00";
        card.phone = "010-1234";
        card.mapUrl = "/img/map_s1.png";
        // The card is passed straight in the intent, so no list or server load is involved.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapCardActivity.class)
                .putExtra("isExtends", true).putExtra("mapitem", card);
        MapCardActivity a = Robolectric.buildActivity(MapCardActivity.class, i).setup().get();
        assertEquals(card.title, text(a.findViewById(R.id.title))); // the title bar
        assertEquals(card.title, text(MapCardActivity.getTitleView(a)));
        assertEquals(card.address, text(MapCardActivity.getAddressView(a)));
        assertEquals(card.hours, text(MapCardActivity.getHoursView(a)));
        assertEquals(card.phone, text(MapCardActivity.getPhoneView(a)));
        // The map image tag holds the map URL with a width query appended.
        assertTrue(String.valueOf(MapCardActivity.getMapImage(a).getTag()).contains("/img/map_s1.png?w="));
        // Dialing uses the card's phone number in a tel: URI with ACTION_DIAL.
        MapCardActivity.getDialButton(a).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-1234", dial.getDataString());
    }

    @Test
    public void shakeLoadsResultAndLaunchesItsAction() throws Exception {
        // The sensor must exist before the page opens, since the page registers its listener while
        // loading.
        ShadowSensorManager sensors = accelerometer();
        BaseActivity a = open("{type:1,actionId:'shake_item',listStyle:11}");
        CShakeView v = page(a, CShakeView.class);
        View panel = CShakeView.getResultPanel(v);
        assertEquals(View.GONE, panel.getVisibility());
        // The shake loads a result from the server; the panel shows it and the hint becomes
        // invisible.
        shake(sensors);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, CShakeView.getHintView(v).getVisibility());
        assertTrue(text(CShakeView.getItemTitle(v)).startsWith("幸运礼品"));
        assertTrue(text(CShakeView.getItemDescription(v)).startsWith(a.getString(2131165208)));
        CShakeView.getItemPanel(v).performClick(); // its first action: the goods1 detail page
        assertEquals("goods1", action(next(a)).actionId);
        Thread.sleep(1100); // one shake a second
        shake(sensors); // again while the result shows: hidden
        assertEquals(View.GONE, panel.getVisibility());

        Thread.sleep(1100);
        // With the server stopped, a shake brings up an error alert; pressing its negative button
        // closes it and ends the shake state.
        AlertDialog d = serverDown(() -> {
            shake(sensors);
            return dialog();
        });
        assertEquals(a.getString(2131165384), shadowOf(d).getMessage().toString());
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertFalse(CShakeView.isShaking(v));
    }

    @Test
    public void shakePanelsFollowThePageType() throws Exception {
        ShadowSensorManager sensors = accelerometer();
        // Each entry is "listStyle:actionId", split on the colon, and each style shows a different
        // result panel.
        for (String page : new String[] {"12:shake_action", "18:shake_product", "19:shake_more"}) {
            String[] p = page.split(":");
            CShakeView v = page(open("{type:1,actionId:'" + p[1] + "',listStyle:" + p[0] + "}"), CShakeView.class);
            shake(sensors);
            waitFor(() -> CShakeView.getResultPanel(v).getVisibility() == View.VISIBLE);
            PhotoItem.Detail d = CShakeView.getShakeItem(v).detail;
            if (p[0].equals("12")) {
                assertEquals(d.actionInfo.name + ":", text(CShakeView.getActionLabel(v)));
                // The action image is hidden when the item's image URL is empty and shown
                // otherwise.
                assertEquals(d.actionInfo.imageUrl.isEmpty() ? View.GONE : View.VISIBLE,
                        CShakeView.getActionImage(v).getVisibility());
            } else if (p[0].equals("18")) {
                assertEquals(d.productInfo.firstText, text(CShakeView.getProductFirstText(v)));
                // The product mark icon uses one drawable when the item is marked and another when
                // it is not.
                assertEquals(d.productInfo.marked ? 0x7f0200d8 : 0x7f0200d7,
                        shadowOf(CShakeView.getProductMarkIcon(v).getDrawable()).getCreatedFromResId());
            } else {
                assertTrue(String.valueOf(CShakeView.getMoreImage(v).getTag()).contains("/img/more1.png"));
            }
        }
    }

    @Test
    public void weiboDetailShowsPostListsAndLinks() throws Exception {
        BaseActivity a = open("{type:2,actionId:'weibo1'}");
        ListView list = weiboList(a);
        WeiboDetailPageView v = page(a, WeiboDetailPageView.class);
        assertEquals("小明", text(getNameView(v)));
        assertEquals("小明的微博", text(getTitleView(v)));
        String title = WeiboDetailPageView.getPageData(v).result.title;
        // The activity's title bar shows the same non-empty title as the loaded page data.
        assertTrue(title.length() > 0 && title.equals(text((TextView) a.findViewById(R.id.title))));
        TextView content = getContentView(v);
        assertEquals("今天去了 http://example.com ，和 @小红 一起参加 #周末活动#", text(content));
        // Each tab label is a string resource followed by the count: 5 comments and 4 reposts.
        assertEquals(a.getString(0x7f07001d) + ":5", text(getCommentTabView(v)));
        assertEquals(a.getString(0x7f07001e) + ":4", text(getRepostTabView(v)));
        assertEquals(4, list.getAdapter().getCount()); // list 1 (reposts): 3 of 7, then "load more"
        assertTrue(list.getAdapter().getItem(3) instanceof HeaderItem);

        getImageView(v).performClick();
        Intent image = next(a);
        assertEquals(ImageViewDialogActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("SourceID").contains("/img/wb1.png"));
        getAvatarView(v).performClick();
        assertEquals("person1", action(next(a)).actionId);
        ((Spanned) content.getText()).getSpans(0, content.length(), MentionSpan.class)[0].onClick(content);
        assertEquals("person1", action(next(a)).actionId);
        getShareLayout(v).performClick();
        Intent share = next(a);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the post's text as its description.
        assertEquals(text(content), share.getStringExtra("Description"));

        getCommentTabView(v).performClick(); // comments: list 2
        // Switching tabs swaps the list adapter after a delay, so later idles past it before
        // polling.
        later(() -> list.getAdapter() == getSecondAdapter(v));
        assertEquals(4, list.getAdapter().getCount());
        // Row 3 is the "load more" row; loading page 2, the last, adds one row and removes the
        // row, so there are 5.
        list.getAdapter().getView(3, null, list).performClick(); // load more: page 2 is the last
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertFalse(list.getAdapter().getItem(4) instanceof HeaderItem);
        getRepostTabView(v).performClick(); // reposts again, then comments again
        later(() -> list.getAdapter() == getFirstAdapter(v));
        getCommentTabView(v).performClick();
        later(() -> list.getAdapter() == getSecondAdapter(v));
        // Returning to comments keeps the 5 rows loaded before; the tab's text colour marks it as
        // selected.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(a.getResources().getColor(0x7f080023), getCommentTabView(v).getCurrentTextColor());

        PageData shown = getPageData(v);
        a.refresh();
        // A refresh replaces the page data; once loading ends, the progress dialog is hidden.
        waitFor(() -> getPageData(v) != shown && !isLoading(v));
        assertFalse(getProgressDialog(v).isShowing());
    }

    @Test
    public void weiboRefreshStartsBothListsAgain() throws Exception {
        BaseActivity a = open("{type:2,actionId:'weibo1'}");
        ListView list = weiboList(a);
        WeiboDetailPageView v = page(a, WeiboDetailPageView.class);
        // Loads comments to their end and reposts to page 2, so both lists hold more than their
        // first page before the refresh.
        getCommentTabView(v).performClick(); // comments: load their last page
        later(() -> list.getAdapter() == getSecondAdapter(v));
        list.getAdapter().getView(3, null, list).performClick();
        waitFor(() -> list.getAdapter().getCount() == 5);
        getRepostTabView(v).performClick(); // reposts: load page 2 of 3
        later(() -> list.getAdapter() == getFirstAdapter(v));
        list.getAdapter().getView(3, null, list).performClick();
        waitFor(() -> list.getAdapter().getCount() == 7);

        Adapter shown = list.getAdapter();
        a.refresh();
        // After the refresh the reposts list is rebuilt at page 1, with the load more row back at
        // index 3.
        waitFor(() -> list.getAdapter() != shown && !isLoading(v));
        list.getAdapter().getView(3, null, list).performClick(); // page 2 again: rows 4-6
        waitFor(() -> !(list.getAdapter().getItem(3) instanceof HeaderItem));
        // Loading page 2 again fills rows 3 onward, so row 3 is now a post whose author is "小强".
        assertEquals("小强", ((WeiboItem) list.getAdapter().getItem(3)).user.name);
        getCommentTabView(v).performClick(); // comments of the reloaded page: page 1 only
        later(() -> list.getAdapter() == getSecondAdapter(v));
        // The rebuilt comments list also starts over at its first page: 3 rows plus load more.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void weiboRetweetShowsItsBlock() throws Exception {
        BaseActivity a = open("{type:2,actionId:'weibo2'}");
        weiboList(a);
        WeiboDetailPageView v = page(a, WeiboDetailPageView.class);
        // A retweet hides the post image and shows the original post's block with its text, counts
        // and image.
        assertEquals(View.GONE, getImageView(v).getVisibility());
        assertEquals(View.VISIBLE, getRetweetLayout(v).getVisibility());
        assertEquals("原微博内容", text(getRetweetTextView(v)));
        // The retweet counts are string resources directly followed by the number, with no colon.
        assertEquals(a.getString(0x7f07001e) + "2", text(getRetweetRepostCountView(v)));
        assertEquals(a.getString(0x7f07001d) + "1", text(getRetweetCommentCountView(v)));
        getRetweetImageView(v).performClick();
        assertTrue(next(a).getStringExtra("SourceID").contains("/img/wb2.png"));
        assertEquals("小红", text(getRetweetNameView(v)));
        getRetweetNameView(v).performClick();
        assertEquals("person1", action(next(a)).actionId);
    }

    /** The harmless mistake: a weibo list whose first page is its last gets no "load more" row. */
    @Test
    public void weiboListWithoutNextPageHasNoLoadMoreRow() throws Exception {
        ListView list = weiboList(open("{type:2,actionId:'weibo2'}"));
        // A single row that is not a HeaderItem means no load more row was added.
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(list.getAdapter().getItem(0) instanceof HeaderItem);
    }

    @Test
    public void weiboFailedReloadShowsMenuAndErrorOffersRetryOrCancel() throws Exception {
        // The page is opened with weibo1 already loaded, so it shows; its own id no longer exists,
        // so only a refresh fails.
        BaseActivity a = open("{type:2,actionId:'weibo_gone'}", "weibo1"); // removed since it was opened
        WeiboDetailPageView v = page(a, WeiboDetailPageView.class);
        a.refresh();
        AlertDialog menu = dialog();
        assertTrue(shadowOf(menu).getTitle().toString().contains("weibo_gone"));
        // The failure menu names the id in its title and offers two entries.
        assertEquals(2, shadowOf(menu).getItems().length); // retry, cancel
        shadowOf(menu).clickOnItem(0);
        // Retrying fails again and shows a fresh menu, and the page is no longer loading.
        dialog(); // the retry failed again: a new menu
        assertFalse(isLoading(v));

        BaseActivity b = open("{type:2,actionId:'weibo1',param:'&From=error'}", "weibo1");
        page(b, WeiboDetailPageView.class);
        AlertDialog error = serverDown(() -> {
            b.refresh();
            // The param &From=error makes a failed reload show an error alert; pressing retry
            // while the server is still stopped brings up another one.
            press(dialog(), AlertDialog.BUTTON_POSITIVE); // retry while the network is still down
            return dialog();
        });
        press(error, AlertDialog.BUTTON_NEGATIVE);
        // The negative button on that error finishes the activity.
        assertTrue(b.isFinishing());
    }

    @Test
    public void personDetailShowsPostsImagesAndReloads() throws Exception {
        BaseActivity a = open("{type:2,actionId:'person1'}");
        PersonDetailPageView v = page(a, PersonDetailPageView.class);
        ListView list = (ListView) v.findViewById(R.id.person_list);
        waitFor(() -> list.getAdapter() != null);
        // The list holds two posts: a plain post with an image and a repost with a tag block whose
        // image opens too.
        assertEquals(2, list.getAdapter().getCount());
        View post = list.getAdapter().getView(0, null, list);
        assertEquals("周末去爬山了", text(post.findViewById(R.id.person_text)));
        post.findViewById(R.id.image).performClick();
        assertTrue(next(a).getStringExtra("SourceID").contains("/img/pp1.png"));
        View repost = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, repost.findViewById(R.id.person_tag_layout).getVisibility());
        repost.findViewById(R.id.person_tag_image).performClick();
        assertTrue(next(a).getStringExtra("SourceID").contains("/img/wb2.png"));
        Adapter shown = list.getAdapter();
        a.refresh();
        // A refresh replaces the adapter and keeps the same two rows.
        waitFor(() -> list.getAdapter() != shown && !PersonDetailPageView.isLoading(v));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void commodityShowsPageAndAnErrorOffersRetryOrClose() throws Exception {
        BaseActivity a = open("{type:2,actionId:'goods1'}", "goods1");
        CommodityDetailPageView v = page(a, CommodityDetailPageView.class);
        ShadowWebView web = shadowOf((WebView) v.findViewById(R.id.commodity_web));
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        // The detail body goes to the WebView through loadDataWithBaseURL, and the last such call
        // is kept to detect the reload.
        ShadowWebView.LoadDataWithBaseURL first = web.getLastLoadDataWithBaseURL();
        assertTrue(first.data.contains("蓝牙耳机"));
        // The dialog shows while the server is stopped, but the button is pressed after serverDown
        // has restarted it, so the retry loads again.
        press(serverDown(() -> {
            a.refresh();
            return dialog();
        }), AlertDialog.BUTTON_POSITIVE); // retry, the network is back
        waitFor(() -> web.getLastLoadDataWithBaseURL() != first && !CommodityDetailPageView.isLoading(v));
        assertFalse(CommodityDetailPageView.getProgressDialog(v).isShowing());

        // With &From=close, the negative button on the error finishes the activity.
        BaseActivity b = open("{type:2,actionId:'goods1',param:'&From=close'}", "goods1");
        page(b, CommodityDetailPageView.class);
        press(serverDown(() -> {
            b.refresh();
            return dialog();
        }), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(b.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** BaseActivity opened for the action, as a menu cell opens it, or with that page loaded (not cached). */
    private static BaseActivity open(String action, String... loadedPage) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(app, BaseActivity.class).putExtra("ActionItem", new ActionItem(new JSONObject(action)));
        for (String id : loadedPage) {
            // Each id is loaded through AppUtils.loadPage and stored as PageData; with several
            // ids, the last one overwrites the earlier ones.
            i.putExtra("PageData", AppUtils.loadPage(app, "", id, "", "", 1, 0, "", "", 200, null, false));
        }
        return Robolectric.buildActivity(BaseActivity.class, i).setup().get();
    }

    /** The page view the activity embeds once its load is done. */
    private static <T extends View> T page(Activity a, Class<T> type) throws Exception {
        ViewGroup content = (ViewGroup) a.findViewById(R.id.content);
        // Waits for both a child and the expected type, since the content view may hold a
        // different view while loading.
        waitFor(() -> content.getChildCount() > 0 && type.isInstance(content.getChildAt(0)));
        return type.cast(content.getChildAt(0));
    }

    private static ListView weiboList(Activity a) throws Exception {
        ListView list = getListView(page(a, WeiboDetailPageView.class));
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static Intent next(Activity a) throws Exception {
        Intent[] got = new Intent[1];
        // A one-slot array lets the lambda keep the intent it consumed, because
        // getNextStartedActivity removes it from the queue.
        waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    private static ActionItem action(Intent i) {
        return (ActionItem) i.getSerializableExtra("ActionItem");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Lets the delayed (500 ms) switch of the weibo lists run. */
    private static void later(Callable<Boolean> condition) throws Exception {
        // Idling 600 ms of main-looper time covers the 500 ms delay before the condition is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(condition);
    }

    /**
     * Holds the last alert returned by dialog, shared across all tests, so the next call skips it.
     */
    private static AlertDialog seen;

    /** The next alert (not a progress dialog) that shows. */
    private static AlertDialog dialog() throws Exception {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Spinners are excluded, along with the last returned alert and any alert not yet
            // showing.
            return d != null && d != seen && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return seen = ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Runs what the click posted to the main looper before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same time and point make a tap for the view's touch
        // handling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The device's accelerometer, added before the page registers for it. */
    private static ShadowSensorManager accelerometer() {
        ShadowSensorManager s = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // Registering the accelerometer lets the page find it when it asks the sensor manager.
        s.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return s;
    }

    private static void shake(ShadowSensorManager s) {
        // The x value of 25 added to gravity on z gives a strong jolt; each call delivers one
        // event to the registered listeners.
        s.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {25f, 0f, 9.8f}).build());
    }

    /** Runs the step with the server stand-in stopped (network down), then starts it again on its port. */
    private static <T> T serverDown(Callable<T> step) throws Exception {
        // The port is kept so the restarted server answers at the same address the app uses.
        int port = server.port();
        server.stop();
        try {
            return step.call();
        } finally {
            server = StubServer.start(port);
            // The system property is updated to point at the new server object.
            System.getProperties().put("stubserver.running", server);
        }
    }
}
