/*
 * Runs Coin and Dice under Robolectric, where gaining window focus starts a spin on a worker and a
 * UI post ends it. land polls until the buttons come back, then reads the face drawable. The tests
 * check that both coin faces appear, that the dice face matches result, that regaining focus
 * starts no new spin, and that the back button finishes the activity.
 */
package take.duel.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoinDiceTest {
	/** Buttons hidden, then after the worker's sleep and UI post both back; returns the face's drawable id. */
	private static int land(Activity a, int image, int... buttons) throws InterruptedException {
		// buttons[0] is the back button, and buttons[1] is the one that spins again.
		View back = a.findViewById(buttons[0]), again = a.findViewById(buttons[1]);
		assertEquals(View.INVISIBLE, back.getVisibility());
		assertEquals(View.INVISIBLE, again.getVisibility());
		// Allows up to 300 rounds of 10 ms, about 3 seconds, for the worker to post its UI job;
		// idling the main looper runs that job.
		for (int i = 0; i < 300 && again.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(View.VISIBLE, again.getVisibility());
		// getCreatedFromResId gives the drawable resource the background was set from.
		return shadowOf(a.findViewById(image).getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachFlipEndsWithAFaceAndButtonsAndBothFacesComeUp() throws Exception {
		ActivityController<Coin> run = Robolectric.buildActivity(Coin.class).setup().windowFocusChanged(true); // the shown window gains focus
		Coin c = run.get();
		Set<Integer> faces = new HashSet<>();
		// With a fair coin, the odds that 20 flips all show the same face are 1 in 2^19.
		for (int n = 0; n < 20 && faces.size() < 2; n++) {
			if (n > 0) {
				// The first flip comes from window focus, so only the later rounds click the flip
				// button.
				c.findViewById(R.id.coin_button2).performClick();
			}
			faces.add(land(c, R.id.coinimage, R.id.coin_button1, R.id.coin_button2));
		}
		assertEquals(new HashSet<>(Arrays.asList(R.drawable.coin_front, R.drawable.coin_back)), faces);
		run.windowFocusChanged(false).windowFocusChanged(true); // shade pulled down and back: no new flip
		assertEquals(View.VISIBLE, c.findViewById(R.id.coin_button2).getVisibility());
		c.findViewById(R.id.coin_button1).performClick();
		assertTrue(c.isFinishing());
	}

	@Test
	public void eachRollEndsWithTheFaceForItsResultAndButtons() throws Exception {
		ActivityController<Dice> run = Robolectric.buildActivity(Dice.class).setup().windowFocusChanged(true); // the shown window gains focus
		Dice d = run.get();
		int[] faces = {R.drawable.dice1, R.drawable.dice2, R.drawable.dice3, R.drawable.dice4, R.drawable.dice5, R.drawable.dice6};
		// result is read after the landing, and its face must match UiRunnable's result % 6.
		assertEquals(faces[d.result % 6], land(d, R.id.diceimage, R.id.dice_button1, R.id.dice_button2));
		d.findViewById(R.id.dice_button2).performClick();
		assertEquals(faces[d.result % 6], land(d, R.id.diceimage, R.id.dice_button1, R.id.dice_button2));
		run.windowFocusChanged(false).windowFocusChanged(true); // shade pulled down and back: no new roll
		assertEquals(View.VISIBLE, d.findViewById(R.id.dice_button2).getVisibility());
		d.findViewById(R.id.dice_button1).performClick();
		assertTrue(d.isFinishing());
	}
}
