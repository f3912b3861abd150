/*
 * Drives Start, Notice and Help under Robolectric. It checks that choices are saved in the "pref"
 * preferences and restored by the next Start, that Start Duel passes LIFE and COUNTER, and what
 * the rate, help and share buttons start. Under a Japanese locale it also checks when Notice opens
 * and how the rating prompt follows the launch count. Helpers click a view and then read the next
 * started intent from the shadow activity.
 */
package take.duel.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/** Start and the screens it opens: Notice and Help. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static final String STORE = "https://play.google.com/store/apps/details?id=take.duel.calc";
	/**
	 * Holds the most recent Start built by start(), so a test can read intents started by rating
	 * prompt buttons on the right activity.
	 */
	private Start last;

	private Start start() {
		return last = Robolectric.buildActivity(Start.class).setup().get();
	}

	private static SharedPreferences pref() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
	}

	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns and gives null when none is queued,
		// so each later check sees only newer starts.
		return shadowOf(a).getNextStartedActivity();
	}

	private static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	private static void assertChecked(Start s, int... ids) {
		// ids must hold at least five ids, in the order of these groups.
		int[] g = {R.id.radioGroup1, R.id.radioGroup2, R.id.radioGroup3, R.id.RadioGroup_orientation, R.id.radioGroup_biglife};
		for (int i = 0; i < 5; i++) {
			assertEquals(ids[i], ((RadioGroup) s.findViewById(g[i])).getCheckedRadioButtonId());
		}
	}

	/** Clicks the choices and Start Duel; returns the duel intent's LIFE and COUNTER and the saved prefs. */
	private static String duel(Start s, int... ids) {
		for (int id : ids) {
			s.findViewById(id).performClick();
		}
		Intent i = click(s, R.id.button1);
		assertTrue(s.isFinishing());
		assertEquals(Duel_calculaterActivity.class.getName(), i.getComponent().getClassName());
		SharedPreferences p = pref();
		// Defaults differ per key so a missing value shows: a missing LIFE reads 0 and a missing
		// COUNTER reads -1, for example "4000 0 true true true true 2".
		return i.getIntExtra("LIFE", 0) + " " + i.getIntExtra("COUNTER", -1) + " " + p.getBoolean("life_4000", false) + " "
				+ p.getBoolean("light_setting", false) + " " + p.getBoolean("detail_counter", false) + " "
				+ p.getBoolean("biglife", false) + " " + p.getInt("gamen_muki2", 0);
	}

	/** Installs an app whose activity takes plain-text ACTION_SEND. */
	private static void sender(Context c, String pkg) throws Exception {
		ComponentName n = new ComponentName(pkg, pkg + ".Send");
		ShadowPackageManager pm = shadowOf(c.getPackageManager());
		pm.addActivityIfNotPresent(n);
		IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
		// The DEFAULT category and the text/plain type are needed for an implicit ACTION_SEND of
		// that type to resolve to this activity.
		f.addCategory(Intent.CATEGORY_DEFAULT);
		f.addDataType("text/plain");
		pm.addIntentFilterForActivity(n, f);
	}

	private static void assertSend(Intent i, String pkg, String text) {
		// A null pkg is concatenated as "null", which asserts that the intent names no package.
		assertEquals(Intent.ACTION_SEND + " text/plain " + pkg, i.getAction() + " " + i.getType() + " " + i.getPackage());
		// Only the start of the shared text is checked, so it may continue after the prefix.
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));
	}

	private static void assertView(Intent i, String url) {
		assertEquals(Intent.ACTION_VIEW + " " + url, i.getAction() + " " + i.getDataString());
	}

	/** Share with no Twitter app goes to any sender, with it to Twitter. */
	private static void assertShare(Activity a, int share, String other, String twitter) throws Exception {
		// With activity checking on, startActivity throws when nothing can handle the intent, so
		// the first share works only through the installed sender.
		shadowOf(a.getApplication()).checkActivities(true);
		sender(a, "other.app");
		assertSend(click(a, share), null, other);
		// Checks that the share started exactly one activity.
		assertNull(next(a));
		sender(a, "com.twitter.android");
		assertSend(click(a, share), "com.twitter.android", twitter);
	}

	@Test
	public void startDuelSavesChoicesAndPassesLifeAndCounterAndStartRestoresThem() {
		Start s = start();
		assertChecked(s, R.id.radio7, R.id.radio5, R.id.radio10, R.id.radio0, R.id.radio12);
		// These choices are the opposite of the defaults checked above, so every saved flag flips
		// to true and gamen_muki2 becomes 2.
		assertEquals("4000 0 true true true true 2", duel(s, R.id.radio8, R.id.radio4, R.id.radio9, R.id.radio_muki2, R.id.radio11));
		assertChecked(start(), R.id.radio8, R.id.radio4, R.id.radio9, R.id.radio_muki2, R.id.radio11);
	}

	@Test
	public void otherChoicesSavedAndRestoredAndOutsideJapanNoNoticeNorLaunchCount() {
		Start s = start();
		assertNull(next(s));
		assertTrue(ShadowLog.getLogsForTag("Start").stream().anyMatch(l -> l.msg.equals("start-up service initialized")));
		// The first duel sets the opposite choices, so the second one proves each value returns:
		// 8000, COUNTER 1, all flags false, orientation 3.
		duel(s, R.id.radio8, R.id.radio4, R.id.radio9, R.id.radio11);
		assertEquals("8000 1 false false false false 3", duel(start(), R.id.radio7, R.id.radio5, R.id.radio10, R.id.radio_muki, R.id.radio12));
		assertChecked(start(), R.id.radio7, R.id.radio5, R.id.radio10, R.id.radio_muki, R.id.radio12);
		assertEquals(1, pref().getInt("versioncode", 0));
		// Outside Japan no launch count is stored.
		assertFalse(pref().contains("kidou_num"));
	}

	@Test
	public void startShareRateAndHelp() throws Exception {
		Start s = start();
		assertView(click(s, R.id.button_rate), STORE);
		s.findViewById(R.id.button_help).performClick();
		assertEquals(Help.class.getName(), next(s));
		String english = "Duel☆Calculator free for Android\n" + STORE;
		assertShare(s, R.id.button_share, english, english);
	}

	@Test
	public void noticeSiteRateShareAndClose() throws Exception {
		Notice n = Robolectric.buildActivity(Notice.class).setup().get();
		assertView(click(n, R.id.button4), "http://appsite.example/site/index.html");
		assertView(click(n, R.id.button5), STORE);
		// Notice shares different texts to a generic sender and to Twitter; only their first
		// character is compared.
		assertShare(n, R.id.button6, "遊", "デ");
		assertFalse(n.isFinishing());
		click(n, R.id.button1);
		assertTrue(n.isFinishing());
	}

	/** Launches Start until the rating prompt shows; returns how many launches that took, 0 if none in 12. */
	private int launchesToPrompt() {
		// The prompt is detected as a new latest dialog, compared by identity with the one present
		// before the loop.
		AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
		for (int n = 1; n <= 12; n++) {
			start();
			if (ShadowAlertDialog.getLatestAlertDialog() != old) {
				return n;
			}
		}
		return 0;
	}

	/** Presses a button of the showing prompt, which then closes. */
	private static void press(int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		d.getButton(button).performClick();
		// Idling the main looper lets the dismissal posted by the click run before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void inJapanNoticeOpensOnNewVersionAndRatingPromptOnSixthLaunch() {
		assertEquals(Locale.JAPAN, Locale.getDefault());
		String notice = Notice.class.getName();
		// The first launch opens Notice and the second does not; storing versioncode 7 makes the
		// third launch open it again.
		assertEquals(notice, next(start()));
		assertNull(next(start()));
		pref().edit().putInt("versioncode", 7).commit();
		assertEquals(notice, next(start()));
		// Three launches came before, so a prompt after three more appears on the sixth launch;
		// after the neutral button it needs six more.
		assertEquals(3, launchesToPrompt());
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(6, launchesToPrompt());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertNull(next(last));
		// After the negative button no prompt appears within twelve launches, until kidou_num is
		// set to 5 and the next launch shows it.
		assertEquals(0, launchesToPrompt());
		pref().edit().putInt("kidou_num", 5).commit();
		assertEquals(1, launchesToPrompt());
		press(DialogInterface.BUTTON_POSITIVE);
		assertView(shadowOf(last).getNextStartedActivity(), STORE);
	}

	private static void assertHelp(String text) {
		Help h = Robolectric.buildActivity(Help.class).setup().get();
		// The page is the first child of the close button's parent, and its first child holds the
		// help text; this follows the layout's nesting.
		ViewGroup page = (ViewGroup) ((ViewGroup) h.findViewById(R.id.explain_close_button).getParent()).getChildAt(0);
		assertTrue(((TextView) page.getChildAt(0)).getText().toString().startsWith(text));
		click(h, R.id.explain_close_button);
		assertTrue(h.isFinishing());
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void helpShowsJapanesePageInJapanAndCloses() {
		assertHelp("ライフ");
	}

	@Test
	public void helpShowsEnglishPageElsewhere() {
		assertHelp("Tap a life");
	}
}
