/*
 * Checks where each form of HandlerExecutor runs its command. The no-argument form posts it to the
 * main looper. Kind 0 posts it to the Handler inside a HandlerHolder. Kind 1 hands it to a wrapped
 * Executor.
 */
package app.executor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import androidx.lifecycle.HandlerHolder;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerExecutorTest {
    @Test
    public void eachKindRunsTheCommand() throws Exception {
        Looper[] on = new Looper[2];
        new HandlerExecutor().execute(() -> on[0] = Looper.myLooper());
        // Nothing runs until the paused main looper is idled, which shows the command was posted
        // and not run inline.
        assertNull(on[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), on[0]);

        HandlerThread ht = new HandlerThread("k2");
        ht.start();
        CountDownLatch ran = new CountDownLatch(1);
        new HandlerExecutor(0, new HandlerHolder(new Handler(ht.getLooper()))).execute(() -> { on[1] = Looper.myLooper(); ran.countDown(); });
        // The HandlerThread is a real thread, so the test waits on the latch instead of idling a
        // looper.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertSame(ht.getLooper(), on[1]);
        ht.quit();

        int[] count = new int[2];
        Executor inner = c -> { count[0]++; c.run(); };
        new HandlerExecutor(1, inner).execute(() -> count[1]++);
        // Both counts are 1: the inner executor was called once and ran the command on the calling
        // thread.
        assertArrayEquals(new int[] {1, 1}, count);
        // Kind 0 casts its argument to HandlerHolder, so a plain Executor fails at execute, not at
        // construction.
        assertThrows(ClassCastException.class, () -> new HandlerExecutor(0, inner).execute(() -> { }));
    }
}
