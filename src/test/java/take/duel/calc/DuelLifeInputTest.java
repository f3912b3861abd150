/*
 * Drives the duel screen with taps on its keypad, player selectors, clear and reset buttons, then
 * checks the life texts, text colours, name band colours and the two log strings. Each test starts
 * from a fresh screen built in open(), with both lives at 8000 and player 1 selected. A change is
 * typed as digits, committed with start and awaited with settle, because the life counts toward
 * its new value before it rests. Undo and reset go through a confirmation dialog, answered by
 * confirm.
 */
package take.duel.calc;

import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static take.duel.calc.R.id.*;
import static take.duel.calc.Screens.*;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Duel screen: typing a change, choosing the player, clear/undo, reset. */
@RunWith(RobolectricTestRunner.class)
public class DuelLifeInputTest {
    private Duel_calculaterActivity d;

    @Before
    public void open() {
        d = duel();
    }

    /**
     * Types the keys, commits with start_button and waits for the count to end; with no keys it
     * commits what is already typed.
     */
    private void enter(int... keys) throws InterruptedException {
        tap(d, keys);
        tap(d, start_button);
        settle(d);
    }

    private String l() {
        return text(d, lifeText_left);
    }

    private String r() {
        return text(d, lifeText_right);
    }

    private int color(int id) {
        return ((TextView) d.findViewById(id)).getCurrentTextColor();
    }

    private int band(int id) {
        return ((ColorDrawable) d.findViewById(id).getBackground()).getColor();
    }

    /**
     * Clicks the given DialogInterface button (-1 positive, -2 negative) on the dialog the tap
     * raised, then runs the main looper so the answer takes effect before the next assertion.
     */
    private void confirm(int id, int button) {
        tap(d, id);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedChangeCountsDownAndIsLogged() throws Exception {
        List<String> shown = new ArrayList<>();
        // Records every text the left life shows while counting, so intermediate values can be
        // checked.
        d.leftLifeText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable e) {
            }
        });
        tap(d, digit1_button, digit2_button);
        // Two digits with no operator are a minus change scaled by the hundreds rule: 12 shows as
        // -12 and applies as -1200.
        assertEquals("-12", l());
        enter();
        assertEquals("6800", l());
        // Some plain number strictly between 6800 and 8000 must have appeared, so the life counted
        // down rather than jumping.
        assertTrue(shown.stream().anyMatch(s -> s.matches("\\d+") && Integer.parseInt(s) > 6800 && Integer.parseInt(s) < 8000));
        // A log starts with a newline and the start life; a change appends "old [ signed amount ]"
        // and the new life, while the untouched right log repeats its life.
        assertEquals("\n8000 [ -1200 ]\n6800", d.leftlog);
        assertEquals("\n8000\n8000", d.rightlog);
        tap(d, operator_plus);
        assertEquals("+", l());
        enter(digit5_button);
        assertEquals("7300", l());
        assertTrue(d.leftlog.endsWith("6800 [ +500 ]\n7300"));
        assertEquals("8000", r());
    }

    @Test
    public void hundredsRuleSkips50ThreeDigitsAndRoundMode() throws Exception {
        // A two-digit 50 is not scaled (8000 to 7950), and three digits apply as typed (123 gives
        // 7827).
        enter(digit5_button, digit0_button);
        assertEquals("7950", l());
        enter(digit1_button, digit2_button, digit3_button);
        assertEquals("7827", l());
        // Options item 1 toggles a mode where 12 subtracts only 12 (to 7815); toggling back scales
        // again, 12 subtracts 1200 (to 6615).
        shadowOf(d).clickMenuItem(1);
        enter(digit1_button, digit2_button);
        assertEquals("7815", l());
        shadowOf(d).clickMenuItem(1);
        enter(digit1_button, digit2_button);
        assertEquals("6615", l());
    }

    @Test
    public void entryRules() throws Exception {
        // Zero keys alone build no entry, so start leaves state 1 and 8000.
        tap(d, digit0_button, digit00_button, digit000_button, start_button);
        assertEquals(1, d.state);
        assertEquals("8000", l());
        // A leading zero is ignored and the last operator wins, leaving "-".
        tap(d, operator_plus, operator_minus, digit0_button);
        assertEquals("-", l());
        // Operators after a digit are ignored and only four digits are kept: 1, +, 2, 3, 4, 5, 0
        // shows -1234.
        tap(d, digit1_button, operator_plus, digit2_button, digit3_button, digit4_button, digit5_button, digit0_button);
        assertEquals("-1234", l());
        // 000 after 12 would make five digits and is dropped; 00 fits and gives -1200.
        tap(d, clear_button, digit1_button, digit2_button, digit000_button);
        assertEquals("-12", l());
        tap(d, digit00_button);
        assertEquals("-1200", l());
        tap(d, clear_button, digit5_button, digit000_button);
        assertEquals("-5000", l());
        enter();
        assertEquals("3000", l());
    }

    @Test
    public void twoHundredChangesInOneDuelAreKeptAndUndone() throws Exception {
        d.getSharedPreferences("pref", 0).edit().putInt("mp", 1).commit(); // sound off: no count-up ticks
        d = duel();
        // Each +1 adds 100, so 8000 + 200 × 100 = 28000; one undo to 27900 shows the last change
        // is still held.
        for (int n = 0; n < 200; n++) {
            enter(operator_plus, digit1_button);
        }
        assertEquals("28000", l());
        confirm(clear_button, -1);
        assertEquals("27900", l());
    }

    @Test
    public void lifeStopsAtZeroAndTurnsRed() throws Exception {
        // 9999 exceeds the life, so it is clamped to 0 and only the left text turns red.
        enter(digit9_button, digit9_button, digit9_button, digit9_button);
        assertEquals("0", l());
        assertEquals(RED, color(lifeText_left));
        assertEquals(WHITE, color(lifeText_right));
        enter(digit1_button);
        assertEquals("0", l());
        // The log records the clamped -8000; a further change at 0 only appends another 0.
        assertTrue(d.leftlog.endsWith("8000 [ -8000 ]\n0\n0"));
    }

    @Test
    public void playerButtonsAndLifeTextsChooseThePlayer() throws Exception {
        // f_player selects the right side: its text turns yellow and both bands change colour.
        tap(d, f_player);
        assertEquals(YELLOW, color(lifeText_right));
        assertEquals(WHITE, color(lifeText_left));
        assertEquals(0x30FF0000, band(textView5L));
        assertEquals(0xFF0505FF, band(textView5R));
        enter(digit5_button);
        assertEquals("7500", r());
        tap(d, lifeText_left);
        assertEquals(YELLOW, color(lifeText_left));
        assertEquals(WHITE, color(lifeText_right));
        assertEquals(RED, band(textView5L));
        assertEquals(0x300000FF, band(textView5R));
        enter(digit5_button);
        assertEquals("7500", l());
        tap(d, lifeText_right, s_player);
        assertEquals(0, d.lifeMode);
        // During typing neither f_player nor the right life text switches sides, so -1 stays on
        // the left.
        tap(d, digit1_button, f_player, lifeText_right);
        assertEquals(0, d.lifeMode);
        assertEquals("-1", l());
    }

    @Test
    public void clearCancelsEntryThenUndoesStepByStepToTheStart() throws Exception {
        tap(d, digit1_button, digit2_button, clear_button, start_button);
        assertEquals(1, d.state);
        assertEquals("8000", l());
        // Three changes: left -1200 (6800), right -500 (7500), left -1000 (5800).
        enter(digit1_button, digit2_button);
        tap(d, f_player);
        enter(digit5_button);
        tap(d, s_player);
        enter(digit1_button, digit0_button);
        // The negative answer keeps 5800; the positive one undoes a change and logs "[ ↺ ]" with
        // the restored life.
        confirm(clear_button, -2);
        assertEquals("5800", l());
        confirm(clear_button, -1);
        assertEquals("6800", l());
        assertTrue(d.leftlog.endsWith("5800 [ ↺ ]\n6800"));
        // Undoing the right change restores 8000 there and reselects the right player.
        confirm(clear_button, -1);
        assertEquals("8000", r());
        assertEquals(YELLOW, color(lifeText_right));
        assertEquals(1, d.lifeMode);
        // Undos past the first state keep both lives at 8000 and counter non-negative.
        for (int n = 0; n < 6; n++) {
            confirm(clear_button, -1);
            assertEquals("8000", l());
            assertEquals("8000", r());
            assertTrue(d.counter >= 0);
        }
    }

    @Test
    public void resetRestoresStartLivesCounterAndPlayer1() throws Exception {
        enter(digit1_button, digit2_button);
        tap(d, counterButton, counter_plus_button, counter_plus_button, f_player);
        enter(digit5_button);
        confirm(reset_button, -1);
        assertEquals("8000", l());
        assertEquals("8000", r());
        assertEquals("0", text(d, counterView));
        assertEquals(0, d.lifeMode);
        assertEquals(YELLOW, color(lifeText_left));
        assertEquals(WHITE, color(lifeText_right));
        // Reset appends a blank line and the start life; an undo right after it leaves both lives
        // at 8000.
        assertTrue(d.leftlog.endsWith("6800\n\n8000"));
        confirm(clear_button, -1);
        assertEquals("8000", l());
        assertEquals("8000", r());
        tap(d, counter_plus_button);
        assertEquals("1", text(d, counterView));
    }
}
