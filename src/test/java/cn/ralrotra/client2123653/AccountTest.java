/*
 * Robolectric tests that drive the app's activities, services and tasks against the HTTP server
 * the tests share. Each test checks what the UI showed and what landed in the "login" and default
 * preference files. Helpers create accounts directly on that server, type into fields and tap
 * preference rows. waitFor is used wherever the result comes from a background thread, and the
 * main looper is idled where a step posts work back to it. Several tests assert that the plain
 * password never appears in the query the server last saw.
 */
package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.ListPreference;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.push.TuisongService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerConfig;
import unnamed.ServiceStarterTask;

/** Accounts, local settings and the background services, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * This is the file main reads the session from; loginstr, username and password are kept here.
     */
    private static SharedPreferences login() {
        return app().getSharedPreferences("login", 0);
    }

    /**
     * This is the package's default shared preferences file, where the settings screen stores its
     * keys.
     */
    private static SharedPreferences settings() {
        return app().getSharedPreferences("cn.ralrotra.client2123653_preferences", 0);
    }

    /** Asks the stand-in directly (test set-up only): returns the answer. */
    private static JSONObject call(String pathAndQuery) throws Exception {
        // Calls the server's port directly over HTTP, not through the app's client, so no common
        // parameters are added to the request.
        try (InputStream in = new URL("http://localhost:" + server.port() + pathAndQuery).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A new account on the stand-in, stored as the app's login; returns its login string. */
    private static String loggedInAs(String name, String password) throws Exception {
        // Registers through the UserReg page and takes the loginStr field from the JSON answer.
        String loginStr = call("/passport/UserReg.aspx?UserName=" + name + "&PassWord=" + password).getString("loginStr");
        // Uses commit rather than apply, so the values are written before an activity under test
        // reads them.
        login().edit().putString("loginstr", loginStr).putString("username", name).putString("password", password).commit();
        // getCommonParams sends this static field, so it must be set as well or requests would
        // carry the previous session.
        ServerConfig.loginStr = loginStr;
        return loginStr;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The account screens are opened here with isExtends=true. The ManageAccount test checks that
     * the app sets the same flag.
     */
    private static Intent extends_(Class<?> c) {
        return new Intent(app(), c).putExtra("isExtends", true);
    }

    @Test
    public void firstStartRegistersAndStartsTheBackgroundCheck() throws Exception {
        // setup runs create, start and resume, so main's first-start work begins here.
        Robolectric.buildActivity(main.class).setup();
        // Registration happens off the UI thread, so the test waits until a login string is
        // stored.
        waitFor(() -> login().getString("loginstr", "").length() > 0);
        String name = login().getString("username", "");
        assertEquals(name, server.userOf(login().getString("loginstr", "")));
        // The latest alert dialog must show the new name followed by a newline, and the stored
        // password.
        TextView msg = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertTrue(msg.getText().toString().contains(name + "\n"));
        assertTrue(msg.getText().toString().contains(login().getString("password", "-")));
        // After registering, main starts CheckNewService, and haveSend is still false.
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        assertEquals(CheckNewService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertFalse(settings().getBoolean("haveSend", false));
    }

    @Test
    public void notificationsSwitchedOffStayOffAtNextStart() throws Exception {
        loggedInAs("bgoff", "pw");
        LocalSettingsActivity a = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        // Tapping the bgnotification row switches it off, so a later start of main must load its
        // config and still start no service.
        clickPreference(a, a.getListView(), "bgnotification");
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.getConfig(home) != null);
        // The pause gives a late service start the chance to appear before the test asserts that
        // none did.
        Thread.sleep(200);
        assertNull(shadowOf(app()).peekNextStartedService());
    }

    @Test
    public void socketModeBindsTokenAndStartsPush() throws Exception {
        // Fixes ANDROID_ID so the test can look up the token the server bound for this device.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "acc-dev-1");
        main.pushToken = "tok-1";
        // Wraps the app context so that only checknew_mode reads as "socket", leaving every other
        // resource unchanged. run() is called directly on the test thread.
        new ServiceStarterTask(new ContextWrapper(app()) {
            @Override
            public Resources getResources() {
                Resources r = super.getResources();
                return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.checknew_mode ? "socket" : super.getString(id);
                    }
                };
            }
        }).run();
        // In socket mode the token is bound on the server for this device and stored as TSID,
        // haveSend is set, and TuisongService is started.
        assertEquals("tok-1", server.boundToken("acc-dev-1"));
        assertEquals("tok-1", settings().getString("TSID", ""));
        assertTrue(settings().getBoolean("haveSend", false));
        assertEquals(TuisongService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void loginStoresLoginOrShowsServerMessage() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, extends_(LoginActivity.class)).setup().get();
        type(a, R.id.username_edit, "demo");
        type(a, R.id.password_edit, "wrong");
        a.findViewById(R.id.signin_button).performClick();
        // A wrong password must show the server's message in a dialog and leave the screen open.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        TextView msg = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("用户名或密码错误", msg.getText().toString());
        assertFalse(a.isFinishing());

        // The right password then finishes the screen with RESULT_OK and stores both the session
        // and the name.
        type(a, R.id.password_edit, "123456");
        a.findViewById(R.id.signin_button).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("demo", server.userOf(login().getString("loginstr", "")));
        assertEquals("demo", login().getString("username", ""));
        // The query the server last saw for userlogin must not contain the plain password.
        assertFalse(server.lastQuery("/passport/userlogin").contains("123456"));
    }

    @Test
    public void loginWithAnEmptyFieldIsRefused() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, extends_(LoginActivity.class)).setup().get();
        type(a, R.id.username_edit, "demo");
        // A password of spaces only counts as empty: no dialog appears and no session is stored.
        type(a, R.id.password_edit, "   ");
        a.findViewById(R.id.signin_button).performClick();
        // Waits, then drains the main looper, so that any posted reply would already have run
        // before the checks.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", login().getString("loginstr", ""));
    }

    @Test
    public void registerFormLogsIn() throws Exception {
        RegActivity a = Robolectric.buildActivity(RegActivity.class, extends_(RegActivity.class)).setup().get();
        type(a, R.id.txtUserName, "formuser");
        type(a, R.id.txtPassword, "pw1");
        type(a, R.id.txtPhone, "13800000000");
        // Submitting the form finishes with RESULT_OK and logs the new user in, while the password
        // stays out of the query.
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("formuser", server.userOf(login().getString("loginstr", "")));
        assertEquals("formuser", login().getString("username", ""));
        assertFalse(server.lastQuery("/passport/userreg").contains("pw1"));
    }

    @Test
    public void changePasswordShowsMessageAndClearsStoredPassword() throws Exception {
        loggedInAs("pwuser", "old1");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class,
                extends_(ChangePasswordActivity.class)).setup().get();
        // A wrong old password only shows the server's message as a toast and keeps the screen
        // open.
        type(a, R.id.pswold_edittext, "bad");
        type(a, R.id.pswnew_edittext, "new1");
        a.findViewById(R.id.pswsubmit_button).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        type(a, R.id.pswold_edittext, "old1");
        a.findViewById(R.id.pswsubmit_button).performClick();
        waitFor(() -> "密码已修改".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(a::isFinishing);
        // After a successful change the stored password is cleared to empty, and the new password
        // works for a direct login.
        assertEquals("", login().getString("password", "x"));
        assertFalse(server.lastQuery("/passport/userpswedit").contains("old1"));
        assertTrue(call("/passport/UserLogin.aspx?u=pwuser&p=new1").getJSONObject("result").getBoolean("success"));
    }

    @Test
    public void changeUserNameStoresNewName() throws Exception {
        String loginStr = loggedInAs("nameuser", "pw2");
        ChangeUsernameActivity a = Robolectric.buildActivity(ChangeUsernameActivity.class,
                extends_(ChangeUsernameActivity.class)).setup().get();
        type(a, R.id.password_edittext, "pw2");
        type(a, R.id.username_edittext, "renamed");
        // The click goes to the view with id address_edittext, which submits the form on this
        // screen.
        a.findViewById(R.id.address_edittext).performClick();
        waitFor(a::isFinishing);
        assertEquals("用户名已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("renamed", server.userOf(loginStr));
        assertEquals("renamed", login().getString("username", ""));
        // The rename keeps the same session: the login string is unchanged while the server now
        // maps it to the new name.
        assertEquals(loginStr, login().getString("loginstr", ""));
        assertFalse(server.lastQuery("/passport/usernameedit").contains("pw2"));
    }

    @Test
    public void manageAccountRowsAndUserInfoLogout() throws Exception {
        ManageAccountActivity m = Robolectric.buildActivity(ManageAccountActivity.class,
                extends_(ManageAccountActivity.class)).setup().get();
        // Rows 0 to 3 open these screens in this order, and each intent has isExtends set.
        Class<?>[] targets = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class,
                UserInfoActivity.class};
        for (int i = 0; i < 4; i++) {
            // performItemClick with a null view is enough to reach the list's item click listener.
            m.listView.performItemClick(null, i, i);
            Intent next = shadowOf(m).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("isExtends", false));
        }

        loggedInAs("infouser", "pw3");
        // Seeds push state so the test can see the logout clear it.
        settings().edit().putString("TSID", "tok").putBoolean("haveSend", true).commit();
        UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class, extends_(UserInfoActivity.class))
                .setup().get();
        assertTrue(((TextView) u.findViewById(R.id.UserName)).getText().toString().endsWith("infouser"));
        u.findViewById(R.id.Login).performClick();
        // Confirms the logout dialog; idling the main looper then runs anything the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(u.isFinishing());
        // Logout finishes with result code 1 and clears loginstr, TSID and haveSend.
        assertEquals(1, shadowOf(u).getResultCode());
        assertEquals("", login().getString("loginstr", "x"));
        assertEquals("", settings().getString("TSID", "x"));
        assertFalse(settings().getBoolean("haveSend", true));
    }

    @Test
    public void localSettingsToggleServiceAndStoreValues() throws Exception {
        LocalSettingsActivity a = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        ListView list = a.getListView();
        // The first tap turns notifications off and stops CheckNewService; the second tap turns
        // them on again and starts it.
        clickPreference(a, list, "bgnotification");
        assertFalse(settings().getBoolean("bgnotification", true));
        assertEquals(CheckNewService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        clickPreference(a, list, "bgnotification");
        assertTrue(settings().getBoolean("bgnotification", false));
        assertEquals(CheckNewService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        clickPreference(a, list, "vibrate");
        assertTrue(settings().getBoolean("vibrate", false));

        // After choosing 30 the summary shows the chosen entry's text, and the hour lists show the
        // value followed by the config_hour suffix.
        chooseListValue(a, list, "interval", "30");
        ListPreference interval = (ListPreference) a.findPreference("interval");
        assertEquals("30", settings().getString("interval", ""));
        assertEquals(interval.getEntry(), interval.getSummary());
        chooseListValue(a, list, "starttime", "9");
        chooseListValue(a, list, "endtime", "20");
        assertEquals("9", settings().getString("starttime", ""));
        assertEquals("20", settings().getString("endtime", ""));
        assertEquals("20" + a.getString(R.string.config_hour), a.findPreference("endtime").getSummary());
    }

    private static int position(LocalSettingsActivity a, ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares by identity, not equals, to find the row whose adapter item is the very
            // Preference object for the key.
            if (list.getAdapter().getItem(i) == a.findPreference(key)) {
                return i;
            }
        }
        // A key with no row fails the test, with the key in the error.
        throw new AssertionError(key);
    }

    private static void clickPreference(LocalSettingsActivity a, ListView list, String key) {
        int i = position(a, list, key);
        // Tapping a list preference opens its dialog; idling the looper lets the work posted by
        // the tap finish.
        list.performItemClick(null, i, i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the list preference's row, then the value's entry in its dialog. */
    private static void chooseListValue(LocalSettingsActivity a, ListView list, String key, String value) {
        clickPreference(a, list, key);
        ListPreference pref = (ListPreference) a.findPreference(key);
        // findIndexOfValue gives -1 for a value that is not in the list. Otherwise that index is
        // tapped in the dialog's list.
        int index = pref.findIndexOfValue(value);
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        choices.performItemClick(null, index, index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void backgroundCheckNotifiesNewContent() throws Exception {
        // The check window runs from the current hour to the next, so the alarm falls inside the
        // user's hours. lastID 101 is the last id already seen.
        settings().edit().putString("lastID", "101").putString("interval", "15").putString("starttime", hour(0))
                .putString("endtime", hour(1)).commit();
        ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create()
                .startCommand(0, 1);
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // The service schedules a repeating alarm of interval minutes, so 15 gives 900000 ms.
        assertEquals(15 * 60000L, alarm.getIntervalMs());
        // Firing the alarm's PendingIntent runs the check. It must find 2 items after 101, store
        // 103 as lastID and post notification id 1.
        alarm.operation.send();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() == 1);
        assertEquals("103", settings().getString("lastID", ""));
        assertEquals(2, CheckAlarmReceiver.totalNew);
        Notification n = shadowOf(nm).getNotification(1);
        assertTrue(n.contentIntent.isImmutable()); // required from API 31 on
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AlarmAlert.class.getName(), tap.getComponent().getClassName());
        assertEquals(103L, tap.getLongExtra("NewLastID", 0));

        // Opening AlarmAlert resets the count of new items to 0 and forwards to main.
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, tap).setup().get();
        assertEquals(0, CheckAlarmReceiver.totalNew);
        assertEquals(main.class.getName(), shadowOf(alert).getNextStartedActivity().getComponent().getClassName());

        // nothing newer than the stored lastID: no second notification
        nm.cancelAll();
        alarm.operation.send();
        // The sleep and the looper idle give the background check time to run before the test
        // asserts that nothing was posted.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());

        // stopping the service (toggle off, interval change) cancels the alarm
        service.destroy();
        assertNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void backgroundCheckSkipsOutsideTheUsersHours() throws Exception {
        // starttime is one hour ahead and endtime two hours ahead, so the current hour lies
        // outside the window and lastID must stay 101.
        settings().edit().putString("lastID", "101").putString("starttime", hour(1)).putString("endtime", hour(2)).commit();
        // Calls onReceive directly, with no service or alarm, to test the hours check on its own.
        new CheckAlarmReceiver().onReceive(app(), new Intent(app(), CheckAlarmReceiver.class));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("101", settings().getString("lastID", ""));
    }

    /** The hour of the day that is this many hours from now, as the settings store it. */
    private static String hour(int fromNow) {
        // Wraps past midnight with % 24: at hour 23, hour(1) gives "0" and hour(2) gives "1".
        return String.valueOf((java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + fromNow) % 24);
    }
}
