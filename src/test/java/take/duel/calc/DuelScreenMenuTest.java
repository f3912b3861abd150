/*
 * Checks the card menu button and the options items of the duel screen by calling
 * onOptionsItemSelected directly, then clicking rows in each dialog that opens. Results are read
 * from the "pref" SharedPreferences, the main image, the sound pool shadow, the media player and
 * the Intents the screen starts. Document pickers are answered by pick, which supplies a resource
 * stream for the chosen content Uri and returns the request code, so each picker can be told
 * apart. Music playback relies on ShadowMediaPlayer info registered for the Uri before the play
 * button is tapped.
 */
package take.duel.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Duel screen: the card menu and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class DuelScreenMenuTest {
    private Duel_calculaterActivity d;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an options item, then the given rows in the dialogs that open one after another. */
    private void menu(int item, int... rows) {
        d.onOptionsItemSelected(new RoboMenuItem(item));
        idle();
        rows(rows);
    }

    /**
     * Each row goes to whatever dialog is latest, so one row can open the next dialog and the
     * following row answers it.
     */
    private static void rows(int... rows) {
        for (int row : rows) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
            idle();
        }
    }

    private int pref(String key) {
        // -9 marks a missing key, so an unset preference fails the assertions.
        return d.getSharedPreferences("pref", 0).getInt(key, -9);
    }

    private String prefText(String key) {
        return d.getSharedPreferences("pref", 0).getString(key, null);
    }

    /** Answers the latest document picker with a content Uri; returns its request code. */
    private int pick(String uri) {
        IntentForResult r = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, r.intent.getAction());
        // Registers the icon resource as the content behind the Uri so the screen can open it.
        shadowOf(d.getContentResolver()).registerInputStream(Uri.parse(uri),
                d.getResources().openRawResource(R.drawable.icon));
        shadowOf(d).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)).addFlags(65));
        return r.requestCode;
    }

    private int image() {
        // Resource id the shown drawable was built from; an image opened from a Uri gives -1.
        return shadowOf(d.mainImage.getDrawable()).getCreatedFromResId();
    }

    private String started() {
        return shadowOf(d).getNextStartedActivity().getComponent().getClassName();
    }

    private void change() throws InterruptedException {
        // One -500 change, 8000 to 7500.
        Screens.tap(d, R.id.digit5_button, R.id.start_button);
        Screens.settle(d);
    }

    @Test
    public void cardMenuOpensCoinTossAndDiceOnlyWhenIdle() {
        d = Screens.duel();
        Screens.tap(d, R.id.cardMenu_button);
        // Row 0 starts Coin, row 1 starts Dice.
        rows(0);
        assertEquals(Coin.class.getName(), started());
        Screens.tap(d, R.id.cardMenu_button);
        rows(1);
        assertEquals(Dice.class.getName(), started());
        // With a digit typed, the card menu raises no dialog.
        Screens.tap(d, R.id.digit5_button, R.id.cardMenu_button);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backgroundMenuSwitchesImagesSkinsAndFonts() throws Exception {
        d = Screens.duel();
        change();
        // Background row 0 switches between built-in images 0 and 1.
        menu(2, 0);
        assertEquals(1, pref("background"));
        assertEquals(R.drawable.background_b, image());
        menu(2, 0);
        assertEquals(0, pref("background"));
        assertEquals(R.drawable.background_a, image());
        // Row 1 opens a picker with request code 0; its result sets background 2 and stores the
        // Uri.
        menu(2, 1);
        assertEquals(0, pick("content://pics/1"));
        assertEquals(2, pref("background"));
        assertEquals("content://pics/1", prefText("backgroundPath"));
        assertEquals(-1, image());
        menu(2, 0); // from a picked image the switch goes to built-in image 1
        assertEquals(1, pref("background"));
        assertEquals(R.drawable.background_b, image());
        // Row 2 opens a picker with request code 3 and stores its Uri as backgroundPath2 while the
        // background stays 1.
        menu(2, 2);
        assertEquals(3, pick("content://pics/2"));
        assertEquals("content://pics/2", prefText("backgroundPath2"));
        assertEquals(1, pref("background"));
        // Skin rows 0 to 6 store these values in order; rows 3 and 6 give black keypad text,
        // others white, and the life stays 7500 across each switch.
        int[] skins = {1, 3, 5, 2, 8, 4, 9};
        for (int i = 0; i < 7; i++) {
            menu(2, 3, i);
            assertEquals(skins[i], pref("skin"));
            int text = ((TextView) d.findViewById(R.id.digit1_button)).getCurrentTextColor();
            assertEquals(i == 3 || i == 6 ? Color.BLACK : Color.WHITE, text);
            assertEquals("7500", Screens.text(d, R.id.lifeText_left));
        }
        // Font rows 0 to 3 store the row as font_flag and set these top paddings; only row 0 keeps
        // the default typeface, and all four typefaces differ.
        int[] pad = {0, 10, 5, 10};
        Set<Typeface> faces = new HashSet<>();
        TextView left = d.findViewById(R.id.lifeText_left);
        for (int i = 0; i < 4; i++) {
            menu(2, 4, i);
            assertEquals(i, pref("font_flag"));
            assertEquals(pad[i], left.getPaddingTop());
            assertEquals(i == 0, left.getTypeface() == Typeface.DEFAULT);
            faces.add(left.getTypeface());
        }
        assertEquals(4, faces.size());
    }

    @Test
    public void soundsMenuSetsLifeSoundResetSoundAndMuteAndMusicPlaysLoopsAndFails() throws Exception {
        d = Screens.duel();
        ShadowSoundPool pool = shadowOf(d.mSoundPool);
        String se1 = Environment.getExternalStorageDirectory() + "/keisanoh/se1";
        int[] sounds = {R.raw.life_change0, R.raw.life_change1, R.raw.life_change2, R.raw.life_change3};
        // Life sound rows 0 to 3 play the bundled sounds; row 4 plays se1 under keisanoh in
        // external storage and toasts a hint.
        for (int i = 0; i < 5; i++) {
            menu(5, 0, i);
            assertEquals(i, pref("life"));
            pool.clearPlayed();
            change();
            assertTrue(i < 4 ? pool.wasResourcePlayed(sounds[i])
                    : pool.wasPathPlayed(se1));
        }
        assertEquals(d.getString(R.string.custom_sound_hint), ShadowToast.getTextOfLatestToast());
        // Sound row 1 toggles the select sound; with rs 0 a player tap plays it.
        menu(5, 1);
        assertEquals(0, pref("rs"));
        Screens.tap(d, R.id.f_player);
        assertTrue(pool.wasResourcePlayed(R.raw.select));
        menu(5, 2); // all sounds off
        // mp 1 silences both the life change sound and the select sound.
        assertEquals(1, pref("mp"));
        pool.clearPlayed();
        change();
        Screens.tap(d, R.id.s_player);
        assertFalse(pool.wasPathPlayed(se1) || pool.wasResourcePlayed(R.raw.select));
        menu(5, 2);
        assertEquals(0, pref("mp"));
        // With mute off, row 1 again sets rs 1 and player taps stay silent.
        menu(5, 1);
        assertEquals(1, pref("rs"));
        Screens.tap(d, R.id.f_player);
        assertFalse(pool.wasResourcePlayed(R.raw.select));

        // Options item 6 opens the music picker with request code 1.
        menu(6);
        assertEquals(1, pick("content://music/1"));
        assertEquals("content://music/1", prefText("musicPath"));
        // Gives the media shadow a 60-second clip for the Uri so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(d, Uri.parse("content://music/1")), new MediaInfo(60000, 0));
        // btn toggles playback; looping stays off until item 7 sets music_loop_flag to 1, and item
        // 7 again clears it.
        Screens.tap(d, R.id.btn);
        assertTrue(d.mediaPlayer.isPlaying());
        assertFalse(d.mediaPlayer.isLooping());
        Screens.tap(d, R.id.btn);
        assertFalse(d.mediaPlayer.isPlaying());
        menu(7);
        assertEquals(1, pref("music_loop_flag"));
        Screens.tap(d, R.id.btn);
        assertTrue(d.mediaPlayer.isPlaying() && d.mediaPlayer.isLooping());
        Screens.tap(d, R.id.btn);
        menu(7);
        assertEquals(0, pref("music_loop_flag"));

        // A Uri whose data source throws IOException leaves the player stopped and shows the
        // failure toast.
        menu(6);
        pick("content://music/bad");
        ShadowMediaPlayer.addException(DataSource.toDataSource(d, Uri.parse("content://music/bad")), new IOException());
        Screens.tap(d, R.id.btn);
        assertFalse(d.mediaPlayer.isPlaying());
        assertEquals(d.getString(R.string.music_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpAndPrivacyPolicyOpen() {
        d = Screens.duel();
        Screens.tap(d, R.id.MenuButton);
        assertNotNull(shadowOf(d).getOptionsMenu().findItem(10));
        menu(4);
        assertEquals(Help.class.getName(), started());
        // Item 4 starts Help; item 10 starts an ACTION_VIEW Intent for the privacy policy page.
        menu(10);
        Intent view = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy.example/privacy-policy.html", view.getDataString());
    }
}
