/*
 * Checks what the duel screen does about three seconds after its last tap, using real sleeps
 * followed by a main-looper idle so the timer has fired before each check. With the radio11 start
 * option the big life view opens by its button or on its own, with request code 4 and both lives
 * and names as extras. With the radio4 option the window dims instead, and a tap restores the
 * brightness. An open dialog and each new tap hold the timer back.
 */
package take.duel.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Duel screen: what happens 3 s after the last tap (real waits). */
@RunWith(RobolectricTestRunner.class)
public class DuelScreenTimerTest {
    /**
     * Sleeps in real time, runs due main-looper work, then returns the next for-result start, or
     * null if nothing started.
     */
    private static IntentForResult waitFor(Duel_calculaterActivity d, long ms) throws Exception {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
        return next(d);
    }

    private static IntentForResult next(Duel_calculaterActivity d) {
        return shadowOf(d).getNextStartedActivity() == null ? null : shadowOf(d).getNextStartedActivityForResult();
    }

    private static float light(Duel_calculaterActivity d) {
        return d.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void bigLifeOpensByButtonAndByItself3sAfterLastTapButNotUnderADialog() throws Exception {
        Duel_calculaterActivity d = Screens.duel(R.id.radio11);
        Screens.tap(d, R.id.digit5_button, R.id.start_button);
        Screens.settle(d);
        Screens.tap(d, R.id.BigLifeButton);
        IntentForResult r = next(d);
        assertEquals(BigLifeViewActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(4, r.requestCode);
        assertEquals("7500", r.intent.getStringExtra("lp"));
        assertEquals("8000", r.intent.getStringExtra("rp"));
        assertEquals("P L A Y E R 1", r.intent.getStringExtra("ln"));
        assertEquals("P L A Y E R 2", r.intent.getStringExtra("rn"));
        // The cost menu stops the timer while it is open.
        Screens.tap(d, R.id.cost_button);
        // 3.3 s with the cost dialog open starts nothing.
        assertNull(waitFor(d, 3300));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Two taps 2 s apart restart the wait; the big view starts only 4.5 s after the second
        // tap.
        Screens.tap(d, R.id.s_player);
        assertNull(waitFor(d, 2000));
        Screens.tap(d, R.id.s_player);
        assertNull(waitFor(d, 2000));
        r = waitFor(d, 2500);
        assertEquals(4, r.requestCode);
        assertEquals("7500", r.intent.getStringExtra("lp"));
        // Dim is off: the window was not dimmed meanwhile.
        assertNotEquals(0.05f, light(d), 0.001f);
        // Tapping a side on the big view selects that player back on the duel screen.
        for (String side : new String[] {"right", "left"}) {
            BigLifeViewActivity big = Robolectric.buildActivity(BigLifeViewActivity.class, r.intent).setup().get();
            big.findViewById(side.equals("left") ? R.id.biglife_frame_left : R.id.biglife_frame_right).performClick();
            assertTrue(big.isFinishing());
            Intent data = shadowOf(big).getResultIntent();
            assertEquals(side, data.getStringExtra("player"));
            // Hands the big view's result to the duel screen, which selects left as lifeMode 0 and
            // right as 1 and shows it in yellow.
            shadowOf(d).receiveResult(r.intent, shadowOf(big).getResultCode(), data);
            assertEquals(side.equals("left") ? 0 : 1, d.lifeMode);
            assertEquals(Color.YELLOW, ((TextView) d.findViewById(side.equals("left")
                    ? R.id.lifeText_left : R.id.lifeText_right)).getCurrentTextColor());
        }
    }

    @Test
    public void dimSettingDims3sAfterLastTapAndATapBringsTheLightBack() throws Exception {
        Duel_calculaterActivity d = Screens.duel(R.id.radio4);
        Screens.tap(d, R.id.s_player);
        float on = light(d);
        // After a tap, brightness is the activity's brightness field scaled from 0–255 to 0–1.
        assertEquals(d.brightness / 255f, on, 0.001f);
        waitFor(d, 2000);
        assertEquals(on, light(d), 0.001f);
        assertNull(waitFor(d, 2500)); // big life is off
        // 4.5 s without a tap leaves the window at 0.05.
        assertEquals(0.05f, light(d), 0.001f);
        Screens.tap(d, R.id.f_player);
        assertEquals(on, light(d), 0.001f);
    }
}
