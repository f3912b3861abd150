/*
 * Checks two screens built directly from hand-made Intents: the duel log and the big life view.
 * The log screen must show both logs and names, scroll to the bottom of a long log and finish on
 * close. The big life view must show its four extras, dim the window after a timer when
 * light_setting is true, and finish with a result naming the tapped side.
 */
package take.duel.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DuelLogBigLifeTest {
	/**
	 * Joins the views' texts, each followed by "|", so one assertion covers several views.
	 */
	private static String texts(Activity a, int... ids) {
		String s = "";
		for (int id : ids) {
			s += Screens.text(a, id) + "|";
		}
		return s;
	}

	@Test
	public void logShowsBothLogsAndNamesScrolledToBottomAndCloses() {
		// 200 lines make the log taller than its scroll view, so there is room to scroll.
		String log = "8000\n".repeat(200);
		Intent i = new Intent().putExtra("LOGL", log + "L").putExtra("LOGR", log + "R")
				.putExtra("PLAYER1", "Yugi").putExtra("PLAYER2", "Kaiba");
		DuelLog d = Robolectric.buildActivity(DuelLog.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(log + "L|" + log + "R|Yugi|Kaiba|", texts(d, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4));
		ScrollView s = d.findViewById(R.id.duel_log_scroll);
		assertTrue(s.getScrollY() > 0);
		// The bottom position is the child's height minus the scroll view's height.
		assertEquals(s.getChildAt(0).getHeight() - s.getHeight(), s.getScrollY());
		d.findViewById(R.id.log_close).performClick();
		assertTrue(d.isFinishing());
	}

	private static BigLifeViewActivity big(boolean dim) {
		// The preference is written before building because the view is checked right after
		// creation.
		RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit().putBoolean("light_setting", dim).commit();
		Intent i = new Intent().putExtra("lp", "8000").putExtra("rp", "3500").putExtra("ln", "Yugi").putExtra("rn", "Kaiba");
		return Robolectric.buildActivity(BigLifeViewActivity.class, i).setup().get();
	}

	/** Taps the frame; returns the result code and player. */
	private static String tap(int frame) {
		BigLifeViewActivity b = big(false);
		b.findViewById(frame).performClick();
		assertTrue(b.isFinishing());
		ShadowActivity a = shadowOf(b);
		// A cancelled close carries no result Intent, shown as "-".
		return a.getResultCode() + " " + (a.getResultIntent() == null ? "-" : a.getResultIntent().getStringExtra("player"));
	}

	@Test
	public void bigLifeShowsExtrasDimsAndTapsReturnLeftRightOrClose() throws Exception {
		BigLifeViewActivity b = big(true);
		assertEquals("8000|3500|Yugi|Kaiba|", texts(b, R.id.biglife_text_left, R.id.biglife_text_right,
				R.id.biglife_name_left, R.id.biglife_name_right));
		Thread.sleep(50); // lets the dimming timer's task run
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0.05f, b.getWindow().getAttributes().screenBrightness, 0f);
		// Without dimming, brightness stays negative, the window's no-override value.
		assertTrue(big(false).getWindow().getAttributes().screenBrightness < 0);
		assertEquals(Activity.RESULT_OK + " left", tap(R.id.biglife_frame_left));
		assertEquals(Activity.RESULT_OK + " right", tap(R.id.biglife_frame_right));
		assertEquals(Activity.RESULT_CANCELED + " -", tap(R.id.biglife_frame_vs));
	}
}
