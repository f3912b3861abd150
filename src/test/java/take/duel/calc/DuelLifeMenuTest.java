/*
 * Exercises the duel screen's dialogs: the cost list, the options items that edit costs and switch
 * counter mode, the player name lists kept in a file, the counter panel and the log button. Dialog
 * helpers act on the latest AlertDialog through its Robolectric shadow, then run the main looper
 * so click handlers finish. A cost pick starts a count that writes its log line later, so cost
 * waits until the left log string changes. The names test deletes the saved-name file first
 * because the name lists are built from it.
 */
package take.duel.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static take.duel.calc.R.id.*;
import static take.duel.calc.Screens.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Duel screen: cost menu, cost settings, names, counter, log. */
@RunWith(RobolectricTestRunner.class)
public class DuelLifeMenuTest {
    /**
     * Saved names, comma-separated, rewritten on each add or delete.
     */
    private static final File NAMES = new File("/data/data/take.duel.calc/name.txt");
    private Duel_calculaterActivity d;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dlg() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static CharSequence[] items() {
        return shadowOf(dlg()).getItems();
    }

    private static void pick(int item) {
        shadowOf(dlg()).clickOnItem(item);
        idle();
    }

    private static void ok() {
        dlg().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The options menu is built on a RoboMenu before the click so the item id exists.
     */
    private void menu(int id) {
        d.onCreateOptionsMenu(new RoboMenu(d));
        shadowOf(d).clickMenuItem(id);
        idle();
    }

    /** Picks a cost item and waits for the count that run() posts to write its log line. */
    private void cost(int item) throws InterruptedException {
        String log = d.leftlog;
        tap(d, cost_button);
        pick(item);
        // Polls up to 2000 times about 2 ms apart until the left log differs; a pick that never
        // changes it returns after the limit.
        for (int n = 0; n < 2000 && log.equals(d.leftlog); n++) {
            idle();
            Thread.sleep(2);
        }
    }

    private String l() {
        return text(d, lifeText_left);
    }

    private String r() {
        return text(d, lifeText_right);
    }

    @Test
    public void costMenuHalvesSubtractsCostsAndSharesLife() throws Exception {
        d = duel();
        tap(d, digit5_button, digit5_button, digit5_button, start_button);
        settle(d);
        // Starting from 8000 - 555 = 7445, item 0 halves: life 3723, logged -3722, so the odd
        // remainder stays with the player.
        cost(0);
        assertEquals("3723", l());
        assertTrue(d.leftlog.endsWith("7445 [ -3722 ]\n3723"));
        // Default costs: item 1 takes 2000 (to 1723), item 2 takes 1500 (to 223), item 3 takes
        // 1000, clamped to 0.
        cost(1);
        assertEquals("1723", l());
        cost(2);
        assertEquals("223", l());
        cost(3);
        assertEquals("0", l());
        tap(d, f_player);
        // Item 4 takes 800 from the selected right player, 8000 to 7200.
        cost(4);
        assertEquals("7200", r());
        // The last item splits the combined life, (0 + 7200) / 2 = 3600 each, logged +3600 and
        // -3600, and keeps the right player selected.
        cost(5);
        assertEquals("3600", l());
        assertEquals("3600", r());
        assertTrue(d.leftlog.endsWith("0 [ +3600 ]\n3600"));
        assertTrue(d.rightlog.endsWith("7200 [ -3600 ]\n3600"));
        assertEquals(1, d.lifeMode);
    }

    @Test
    public void costsAreSetFromTheMenuAndEmptyIsZero() throws Exception {
        d = duel();
        // Options item 9 lists the editable costs with current values.
        menu(9);
        assertEquals("cost1：2000", items()[0]);
        pick(0);
        d.inputField.setText("300");
        ok();
        menu(9);
        assertEquals("cost1：300", items()[0]);
        // Empty input sets cost 2 to 0, listed as "-0"; cost 1 now takes 300, 8000 to 7700.
        pick(1);
        ok();
        tap(d, cost_button);
        assertArrayEquals(new String[] {"÷2", "-300", "-0", "-1000", "-800", "YU-JYO"}, items());
        dlg().dismiss();
        cost(1);
        assertEquals("7700", l());
    }

    @Test
    public void namesAreChosenAddedAndDeleted() throws Exception {
        NAMES.delete();
        d = duel();
        tap(d, textView5L);
        // With no saved names the list has two entries; each saved name adds one ahead of them,
        // and the entry right after the names adds a new name.
        assertEquals(2, items().length);
        pick(0);
        d.inputField.setText("Yugi");
        ok();
        assertEquals("Yugi", text(d, textView5L));
        tap(d, textView5R);
        assertEquals("Yugi", items()[0]);
        pick(1);
        d.inputField.setText("Kaiba");
        ok();
        assertEquals("Kaiba", text(d, textView5R));
        assertEquals("Yugi,Kaiba", new String(Files.readAllBytes(NAMES.toPath()), "UTF-8"));
        tap(d, textView5R);
        pick(0);
        assertEquals("Yugi", text(d, textView5R));
        // With two names, entry 3 opens a deletion list; its first row plus OK removes the first
        // name from the file.
        tap(d, textView5L);
        pick(3);
        pick(0);
        ok();
        assertEquals("Kaiba", new String(Files.readAllBytes(NAMES.toPath()), "UTF-8"));
        tap(d, textView5L);
        assertEquals(3, items().length);
        pick(0);
        assertEquals("Kaiba", text(d, textView5L));
        // Deleting the last remaining name empties the file and the list returns to two entries.
        tap(d, textView5R);
        pick(2);
        pick(0);
        ok();
        assertEquals(0, NAMES.length());
        tap(d, textView5R);
        assertEquals(2, items().length);
    }

    @Test
    public void counterPanelCountsAndMenuSwitchesToCounterScreen() {
        d = duel();
        View panel = d.findViewById(counter_layout);
        assertEquals(View.GONE, panel.getVisibility());
        tap(d, counterButton, counter_plus_button, counter_plus_button);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("2", text(d, counterView));
        // Three minus taps from 2 stop at 0.
        tap(d, counter_minus_button, counter_minus_button, counter_minus_button);
        assertEquals("0", text(d, counterView));
        // Options item 8 hides the panel and makes counterButton start the Counter activity; a
        // second item 8 restores the panel toggle.
        menu(8);
        assertEquals(View.GONE, panel.getVisibility());
        tap(d, counterButton);
        assertEquals(Counter.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        menu(8);
        tap(d, counterButton);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(d, counterButton);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void otherCounterModeFromStartOpensCounterScreen() {
        // Choosing radio9 on the start screen puts the duel in Counter-activity mode from the
        // outset.
        d = duel(radio9);
        tap(d, counterButton);
        assertEquals(View.GONE, d.findViewById(counter_layout).getVisibility());
        assertEquals(Counter.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logButtonStartsDuelLogWithBothLogsAndNames() throws Exception {
        d = duel();
        // The log button starts nothing while an entry is being typed.
        tap(d, digit1_button, digit2_button, log_button);
        assertNull(shadowOf(d).getNextStartedActivity());
        tap(d, start_button);
        settle(d);
        tap(d, log_button);
        Intent log = shadowOf(d).getNextStartedActivity();
        assertEquals(DuelLog.class.getName(), log.getComponent().getClassName());
        assertEquals("\n8000 [ -1200 ]\n6800", log.getStringExtra("LOGL"));
        assertEquals("\n8000\n8000", log.getStringExtra("LOGR"));
        assertEquals("P L A Y E R 1", log.getStringExtra("PLAYER1"));
        assertEquals("P L A Y E R 2", log.getStringExtra("PLAYER2"));
    }
}
