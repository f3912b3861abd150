package take.duel.calc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartDuelTest {
    @Test
    public void startDuelWith4000ShowsItForBothPlayers() {
        new File("/data/data/take.duel.calc").mkdirs();
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.findViewById(R.id.radio8).performClick();
        start.findViewById(R.id.button1).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        Duel_calculaterActivity duel = Robolectric.buildActivity(Duel_calculaterActivity.class, next).setup().get();
        assertEquals("4000", ((TextView) duel.findViewById(R.id.lifeText_left)).getText().toString());
        assertEquals("4000", ((TextView) duel.findViewById(R.id.lifeText_right)).getText().toString());
    }
}
