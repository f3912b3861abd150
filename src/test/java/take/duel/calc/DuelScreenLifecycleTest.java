/*
 * Covers duel behaviour tied to the Android lifecycle and outside resources: the back key's
 * confirmation, recreation that must keep duel state, the rewarded ad button and the readme
 * written to external storage. answer checks the latest dialog is showing, clicks a button and
 * runs the main looper so its handler completes. The rotation test enters the duel through the
 * Start screen, reusing the Intent that screen starts.
 */
package take.duel.calc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

/** Duel screen: back key, rotation, rewarded ad and the readme for custom sounds. */
@RunWith(RobolectricTestRunner.class)
public class DuelScreenLifecycleTest {
    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backKeyAsksAndEndsTheDuelOnlyOnYes() {
        Duel_calculaterActivity d = Screens.duel();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // True means the key was consumed and the screen did not finish straight away.
        assertTrue(d.dispatchKeyEvent(back));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(d.isFinishing());
        d.dispatchKeyEvent(back);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(d.isFinishing());
    }

    @Test
    public void rotationKeepsLivesLogsCounterAndUndoHistory() throws Exception {
        new File("/data/data/take.duel.calc").mkdirs();
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // The Intent that button1 starts carries the start screen's choices into the duel built
        // next.
        start.findViewById(R.id.button1).performClick();
        ActivityController<Duel_calculaterActivity> c = Robolectric.buildActivity(
                Duel_calculaterActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        Duel_calculaterActivity d = c.get();
        // Left changes of -500 and -100 leave 7400; three plus and one minus leave the counter at
        // 2.
        Screens.tap(d, R.id.digit5_button, R.id.start_button);
        Screens.settle(d);
        Screens.tap(d, R.id.digit1_button, R.id.start_button);
        Screens.settle(d);
        Screens.tap(d, R.id.counter_plus_button, R.id.counter_plus_button, R.id.counter_plus_button,
                R.id.counter_minus_button);
        String left = d.leftlog;
        String right = d.rightlog;
        // Rebuilds the activity as a rotation would, so the checks below see only restored state.
        c.recreate();
        assertNotSame(d, c.get());
        d = c.get();
        assertEquals("7400", Screens.text(d, R.id.lifeText_left));
        assertEquals("8000", Screens.text(d, R.id.lifeText_right));
        assertEquals(left, d.leftlog);
        assertEquals(right, d.rightlog);
        assertEquals("2", Screens.text(d, R.id.counterView));
        // The restored counter keeps counting from 2.
        Screens.tap(d, R.id.counter_minus_button);
        assertEquals("1", Screens.text(d, R.id.counterView));
        Screens.tap(d, R.id.clear_button); // undo goes back through the kept history
        answer(DialogInterface.BUTTON_POSITIVE);
        // 7500 shows the -100 change was undone from the restored history.
        assertEquals("7500", Screens.text(d, R.id.lifeText_left));
    }

    @Test
    public void rewardedAdButtonWaitsForTheAdThenShowsItOnce() {
        Duel_calculaterActivity d = Screens.duel();
        assertTrue(((ViewGroup) d.findViewById(R.id.banner_layout)).getChildAt(0) instanceof ads.BannerAdView);
        // The first tap only toasts "loading..."; a second of looper time lets the ad load.
        Screens.tap(d, R.id.mediamovie0);
        assertEquals("loading...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(d.rewardedAd);
        // A tap on a loaded ad shows it and clears the field, so it shows once.
        Screens.tap(d, R.id.mediamovie0);
        assertEquals(d.getString(R.string.toast_ad), ShadowToast.getTextOfLatestToast());
        assertNull(d.rewardedAd);
    }

    @Test
    public void startWritesTheCustomSoundReadmeInTheLocalesLanguage() throws Exception {
        File readme = new File(Environment.getExternalStorageDirectory(), "keisanoh/readme.txt");
        // Deleting first makes the check depend on the file this start writes.
        readme.delete();
        Screens.duel();
        assertTrue(new String(Files.readAllBytes(readme.toPath()), UTF_8).startsWith("Please put BGM files"));
        // A Japanese default locale yields the Japanese text; the old locale is restored in
        // finally so later tests keep it.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.JAPAN);
            Screens.duel();
            assertTrue(new String(Files.readAllBytes(readme.toPath()), UTF_8).startsWith("このフォルダ"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
