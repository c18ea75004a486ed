/*
 * Runs DefaultHttpClient against StubServer. One test echoes a query parameter and a header back
 * and checks that the body arrives on the main looper; the other checks that an HTTP 404 and a
 * refused connection both reach onFailure. Callbacks fire only after the main looper runs, so
 * await idles it while polling.
 */
package app.core.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.core.HttpManager;
import app.core.http.callback.BaseJsonCallback;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DefaultHttpClientTest {

    @Test
    public void bodyReachesSuccessOnTheMainThread() throws Exception {
        // The route answers "param|header", so "1|u" proves that both the parameter map and the
        // header map were sent.
        StubServer.start().route("core/echo", (req, res) -> res.text(req.param("a") + "|" + req.header("KBU")));
        final AtomicReference<String> got = new AtomicReference<>();
        HttpManager.getInstance().getHttpClient().request("core/echo", Collections.singletonMap("a", "1"),
                Collections.singletonMap("KBU", "u"), new BaseJsonCallback() {
                    @Override
                    public void onSuccess(String body) {
                        // Recording the thread makes the assertion fail if onSuccess ran on a
                        // worker thread.
                        got.set(body + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " worker"));
                    }
                });
        assertEquals("1|u main", await(got));
    }

    @Test
    public void httpAndNetworkErrorsReachTheErrorMethod() throws Exception {
        StubServer.start();
        final AtomicReference<String> got = new AtomicReference<>();
        HttpManager.getInstance().getHttpClient().get("core/missing", null, errors(got));
        assertTrue(await(got).startsWith("404"));

        int closedPort;
        // Binding port 0 takes a free port, and closing it at once leaves nothing listening there,
        // so the request's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Cleared so that await waits for the second failure instead of returning the 404 again.
        got.set(null);
        new DefaultHttpClient("http://127.0.0.1:" + closedPort + "/").get("x", null, errors(got));
        assertTrue(await(got).startsWith("-4000"));
    }

    private static BaseJsonCallback errors(final AtomicReference<String> got) {
        return new BaseJsonCallback() {
            @Override
            public void onFailure(int code, String msg) {
                got.set(code + " " + msg);
            }
        };
    }

    private static String await(AtomicReference<String> got) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; got.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On timeout this returns null, and the caller's startsWith throws, which fails the test.
        return got.get();
    }
}
