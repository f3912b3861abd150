package take.duel.calc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Test helper: reaches screens as a user does and waits for the duel screen's life count.
 */
final class Screens {
    private Screens() {
    }

    /** Starts Start, clicks the given views (radio choices), presses Start Duel, opens the duel screen. */
    static Duel_calculaterActivity duel(int... startClicks) {
        new File("/data/data/take.duel.calc").mkdirs();
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        for (int id : startClicks) {
            start.findViewById(id).performClick();
        }
        start.findViewById(R.id.button1).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(Duel_calculaterActivity.class, next).setup().get();
    }

    static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the life count that a change started run on the UI thread until the screen is idle again. */
    static void settle(Duel_calculaterActivity duel) throws InterruptedException {
        for (int i = 0; i < 2000 && duel.state != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
