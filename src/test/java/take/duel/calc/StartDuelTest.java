/*
 * Picks the radio8 choice on Start, presses Start Duel, and checks that both players' life texts
 * on the duel screen read 4000.
 */
package take.duel.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartDuelTest {
    @Test
    public void startDuelWith4000ShowsItForBothPlayers() {
        Duel_calculaterActivity duel = Screens.duel(R.id.radio8);
        assertEquals("4000", Screens.text(duel, R.id.lifeText_left));
        assertEquals("4000", Screens.text(duel, R.id.lifeText_right));
    }
}
