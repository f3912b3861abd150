/*
 * Checks DuelButtonListener's fall-through case: with action 3, a click stores 2 in the shared
 * DuelState and finishes the activity it holds.
 */
package app.duel.listeners;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import app.state.DuelState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuelButtonListenerTest {
    @Test
    public void otherActionSetsResult2AndFinishes() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DuelState s = new DuelState(a);
        View v = new View(a);
        // A click on a real View confirms that the listener acts in onClick and not when it is
        // built.
        v.setOnClickListener(new DuelButtonListener(3, s));
        v.performClick();
        assertEquals(2, s.result);
        assertTrue(a.isFinishing());
    }
}
