package cn.ralrotra.client2123653;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the platform server stand-in once per JVM, on the port the app's server_url names. */
public abstract class ServerTest {
    protected static StubServer server;

    @Before
    public void startServer() {
        String key = "stubserver.running";
        if (System.getProperties().get(key) == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            System.getProperties().put(key, StubServer.start(Uri.parse(url).getPort()));
        }
        server = (StubServer) System.getProperties().get(key);
    }

    /** Runs the main looper until the condition holds (worker threads post back to it); 10 s at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
