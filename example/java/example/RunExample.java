/* Runs the example game under Robolectric, this project's Android host: `mvn -B -q -Pexample verify`. */
package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunExample {
    @Test
    public void run() throws InterruptedException {
        // setup() drives the activity through onCreate, so the server is started and init is
        // called before the loop begins.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Waits at most 10000 ms, which is 10 s, for a callback to set finished.
        long end = System.currentTimeMillis() + 10000;
        while (!game.finished && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper so callbacks posted there can fire, then
            // sleeps 10 ms before checking again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the game heard no result", game.finished);
    }
}
