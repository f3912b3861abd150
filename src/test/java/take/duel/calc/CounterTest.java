/*
 * Drives Counter's four counters, four toggles and reset dialog, and checks that every change is
 * stored, so a newly built Counter shows the same state. Counter 4 starts at 20 and is coloured by
 * its value. A stored gamen_muki2 of 2 forces landscape.
 */
package take.duel.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CounterTest {
	private static Counter counter() {
		return Robolectric.buildActivity(Counter.class).setup().get();
	}

	private static View view(Counter c, String name) {
		// Views are looked up by resource name, so duel_counter_ followed by the suffix must exist
		// as an id.
		return c.findViewById(c.getResources().getIdentifier("duel_counter_" + name, "id", c.getPackageName()));
	}

	/** Clicks duel_counter_buttonN (1-4 plus, 5-8 minus, 9 close, 10 reset) or toggleN the given times. */
	private static void tap(Counter c, String name, int times) {
		for (int i = 0; i < times; i++) {
			view(c, name).performClick();
		}
	}

	/** The four counts, the four toggles and counter 4's colour as shown. */
	private static String shown(Counter c) {
		String s = "";
		for (int n = 1; n <= 4; n++) {
			s += ((TextView) view(c, "text" + n)).getText() + " ";
		}
		for (int n = 1; n <= 4; n++) {
			s += ((ToggleButton) view(c, "toggle" + n)).isChecked() ? "T " : "F ";
		}
		// The colour is shown as hex, so white reads ffffffff.
		return s + Integer.toHexString(((TextView) view(c, "text4")).getCurrentTextColor());
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs what the dialog click posts before the state is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void countersTogglesAndResetAreSavedAndRestored() {
		Counter c = counter();
		// Counters 1 to 3 start at 0 and counter 4 at 20 in white, with every toggle off.
		String reset = "0 0 0 20 F F F F ffffffff";
		assertEquals(reset, shown(c));
		for (int n = 1; n <= 4; n++) { // counter n: minus (stays at 0), n + 1 plus, minus; toggle n: n taps
			tap(c, "button" + (n + 4), 1);
			tap(c, "button" + n, n + 1);
			tap(c, "button" + (n + 4), 1);
			tap(c, "toggle" + n, n);
		}
		// Counter n ends at n: minus at 0 stays 0, then come n + 1 pluses and one minus. Counter 4
		// goes 20, 19, 24, 23. Toggles tapped an odd number of times are on.
		String saved = "1 2 3 23 T F T F ffffffff";
		assertEquals(saved, shown(c));
		// A new Counter reads the stored values, so the state outlives its activity.
		assertEquals(saved, shown(counter()));
		tap(c, "button10", 1);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// The negative button dismisses the dialog without resetting.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(d.isShowing());
		assertEquals(saved, shown(c));
		tap(c, "button10", 1);
		// The positive button resets, and the reset is stored too.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(reset, shown(c));
		assertEquals(reset, shown(counter()));
		tap(c, "button9", 1);
		assertTrue(c.isFinishing());
	}

	@Test
	public void counter4WhiteAbove10YellowFrom6RedFrom1WhiteAt0AfterClicksAndOnRestoreAndLandscapeForced() {
		Counter c = counter();
		// Each pass takes one off counter 4; the last pass, at -1, shows 0 because the count stays
		// at 0.
		for (int v = 19; v >= -1; v--) {
			tap(c, "button8", 1);
			int w = Math.max(v, 0);
			// Above 10 or exactly 0 is white, 6 to 10 is yellow, and 1 to 5 is red, so 11 is
			// white, 10 yellow and 5 red.
			String want = w + " " + (w > 10 || w == 0 ? Color.WHITE : w > 5 ? Color.YELLOW : Color.RED);
			assertEquals(want, four(c));
			// A rebuilt Counter must restore both the value and the colour.
			assertEquals(want, four(counter()));
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit().putInt("gamen_muki2", 2).commit();
		// A stored gamen_muki2 of 2 makes a new Counter request landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, counter().getRequestedOrientation());
	}

	private static String four(Counter c) {
		TextView t = (TextView) view(c, "text4");
		return t.getText() + " " + t.getCurrentTextColor();
	}
}
