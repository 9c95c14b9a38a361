package cn.ralrotra.client2123653;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;

import stubserver.StubServer;

/** Starts the platform server stand-in once per JVM, on the port the app's server_url names. */
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        String key = "stubserver.running";
        if (System.getProperties().get(key) == null) {
            System.getProperties().put(key, StubServer.start(8086));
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
