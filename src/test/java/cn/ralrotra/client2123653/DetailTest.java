package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrotra.client2123653.view.CListMapView;
import cn.ralrotra.client2123653.view.CShakeView;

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

import stubserver.StubServer;
import unnamed.ActionItem;
import unnamed.MapInfo;

/** Issue 9: map list, map card, shake page and the weibo, person and commodity detail pages. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServerTest {

    @Test
    public void mapListMarkersPopupCardAndLocate() throws Exception {
        BaseActivity a = open("{type:1,title:'门店地图',actionId:'stores',listStyle:10}");
        CListMapView v = page(a, CListMapView.class);
        MapView map = CListMapView.getMapView();
        assertEquals(2, CListMapView.getOverlayItems(v).size());
        waitFor(() -> map.getWidth() > 0);
        int x = map.getWidth() / 2;
        int y = map.getHeight() / 2;
        View popup = CListMapView.getPopupView();
        tap(map, x, y); // the map is centred on the first store
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("王府井店", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        tap(map, x, y); // again: its action is type 16, the map card
        Intent card = next(a);
        assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("010-12345678", ((MapInfo) card.getSerializableExtra("mapitem")).phone);
        tap(map, x, y);
        assertEquals(View.VISIBLE, popup.getVisibility());
        tap(map, 10, 10); // empty map
        assertEquals(View.GONE, popup.getVisibility());

        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.95);
        fix.setLongitude(116.35);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        View locate = CListMapView.getLocateButton(v);
        locate.performClick();
        waitFor(() -> CListMapView.isLocating(v));
        assertTrue(CListMapView.getLocationClient(v).isStarted());
        assertEquals(39.95, CListMapView.getLocationData(v).latitude, 1e-9);
        assertEquals(0x7f02008a, shadowOf(locate.getBackground()).getCreatedFromResId());
        locate.performClick();
        waitFor(() -> !CListMapView.isLocating(v));
        assertFalse(CListMapView.getLocationClient(v).isStarted());
        assertEquals(0x7f020089, shadowOf(locate.getBackground()).getCreatedFromResId());
    }

    @Test
    public void mapCardShowsCardAndDials() throws Exception {
        MapInfo card = new MapInfo();
        card.title = "王府井店";
        card.address = "东城区王府井大街 1 号";
        card.hours = "9:00-21:00";
        card.phone = "010-12345678";
        card.mapUrl = "/img/map_s1.png";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapCardActivity.class)
                .putExtra("isExtends", true).putExtra("mapitem", card);
        MapCardActivity a = Robolectric.buildActivity(MapCardActivity.class, i).setup().get();
        assertEquals("王府井店", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(card.address, MapCardActivity.getAddressView(a).getText().toString());
        assertEquals(card.hours, MapCardActivity.getHoursView(a).getText().toString());
        assertEquals(card.phone, MapCardActivity.getPhoneView(a).getText().toString());
        assertTrue(String.valueOf(MapCardActivity.getPlaceholder(a).getTag()).contains("/img/map_s1.png?w="));
        MapCardActivity.getDialButton(a).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
    }

    @Test
    public void shakeLoadsResultAndLaunchesItsAction() throws Exception {
        ShadowSensorManager sensors = accelerometer();
        BaseActivity a = open("{type:1,title:'摇一摇',actionId:'shake_item',listStyle:11}");
        CShakeView v = page(a, CShakeView.class);
        View panel = CShakeView.getResultPanel(v);
        assertEquals(View.GONE, panel.getVisibility());
        shake(sensors);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, CShakeView.getHintView(v).getVisibility());
        assertTrue(CShakeView.getItemTitle(v).getText().toString().startsWith("幸运礼品"));
        assertTrue(CShakeView.getItemDescription(v).getText().toString().endsWith("积分"));
        CShakeView.getItemPanel(v).performClick(); // its first action: the goods1 detail page
        assertEquals("goods1", ((ActionItem) next(a).getSerializableExtra("ActionItem")).actionId);
        Thread.sleep(1100); // one shake a second
        shake(sensors); // again while the result shows: hidden
        assertEquals(View.GONE, panel.getVisibility());

        Thread.sleep(1100); // one shake a second
        AlertDialog d = serverDown(() -> {
            shake(sensors);
            return dialog();
        });
        assertEquals(a.getString(2131165384), shadowOf(d).getMessage().toString());
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertFalse(CShakeView.isShaking(v));
    }

    // ---------------------------------------------------------------- helpers

    /** BaseActivity opened for the action, as a menu cell opens it. */
    private static BaseActivity open(String action) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("ActionItem", new ActionItem(new JSONObject(action)));
        return Robolectric.buildActivity(BaseActivity.class, i).setup().get();
    }

    /** The page view the activity embeds once its load is done. */
    private static <T extends View> T page(Activity a, Class<T> type) throws Exception {
        ViewGroup content = (ViewGroup) a.findViewById(R.id.content);
        waitFor(() -> content.getChildCount() > 0 && type.isInstance(content.getChildAt(0)));
        return type.cast(content.getChildAt(0));
    }

    private static Intent next(Activity a) throws Exception {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    /** The latest alert (not a progress dialog), once one shows. */
    private static AlertDialog dialog() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The device's accelerometer (added before the page registers for it). */
    private static ShadowSensorManager accelerometer() {
        ShadowSensorManager s = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        s.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return s;
    }

    private static void shake(ShadowSensorManager s) {
        s.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {25f, 0f, 9.8f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    interface Step<T> {
        T run() throws Exception;
    }

    /** Runs the step with the server stand-in stopped (network down), then starts it again on its port. */
    private static <T> T serverDown(Step<T> step) throws Exception {
        int port = server.port();
        server.stop();
        try {
            return step.run();
        } finally {
            server = StubServer.start(port);
            System.getProperties().put("stubserver.running", server);
        }
    }
}
