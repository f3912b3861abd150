/*
 * Drives Wiki under Robolectric in a Japanese and a default locale, checking the URL loaded into
 * its WebView and whether JavaScript is on. With checkBox1 off, a site-restricted web search runs
 * with JavaScript off; with it on, the card database is searched with JavaScript on. The rush box
 * switches both to rush variants and is hidden outside Japan. A new Wiki restores the boxes, and
 * Back steps through WebView history before finishing.
 */
package take.duel.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WikiTest {
	/**
	 * DB is the shared host part of the card database URLs and G is the web search prefix the
	 * query is appended to.
	 */
	private static final String DB = "db.yugioh-card.com/", G = "https://www.google.co.jp/search?q=";

	private static Wiki wiki() {
		return Robolectric.buildActivity(Wiki.class).setup().get();
	}

	/** Types the word and searches with the button, or with Enter; returns the loaded URL and whether JavaScript is on. */
	private static String search(Wiki w, String word, boolean enter) {
		shadowOf(w).setCurrentFocus(w.searchEditText); // Robolectric does not track window focus
		w.searchEditText.setText(word);
		if (enter) {
			// A true return means something consumed Enter and started the search.
			assertTrue(w.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		} else {
			w.findViewById(R.id.button_search).performClick();
		}
		// Both results are joined with a space, for example the search URL followed by " false".
		return shadowOf(w.webView).getLastLoadedUrl() + " " + w.webView.getSettings().getJavaScriptEnabled();
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void searchInJapanFollowsBoxesWhichAreRestoredAndBackStepsHistoryThenCloses() {
		Wiki w = wiki();
		assertEquals(G + "Kuriboh+site:yugioh-wiki.net false", search(w, "Kuriboh", false));
		// In Japan the database search uses https and request_locale=ja.
		w.findViewById(R.id.checkBox1).performClick();
		assertEquals("https://www." + DB + "yugiohdb/card_search.action?ope=1&sess=1&request_locale=ja&keyword=Kuriboh true",
				search(w, "Kuriboh", true));
		w.findViewById(R.id.checkBox2).performClick();
		assertEquals("https://www." + DB + "rushdb/card_search.action?stype=1&ctype=0&ope=1&sess=1&keyword=X true", search(w, "X", false));
		// A fresh Wiki still shows both boxes checked, so their state outlives the activity.
		w = wiki();
		assertTrue(w.wikiCheckBox.isChecked() && w.rushCheckBox.isChecked());
		w.findViewById(R.id.checkBox1).performClick();
		assertEquals(G + "X+site:yugioh-wiki.net/rush false", search(w, "X", true));
		assertFalse(wiki().wikiCheckBox.isChecked());
		// While history can go back, Back is consumed by one goBack and the activity stays; once
		// it cannot, Back finishes the activity.
		shadowOf(w.webView).setCanGoBack(true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(w.dispatchKeyEvent(back));
		assertEquals(1, shadowOf(w.webView).getGoBackInvocations());
		assertFalse(w.isFinishing());
		shadowOf(w.webView).setCanGoBack(false);
		assertTrue(w.dispatchKeyEvent(back));
		assertTrue(w.isFinishing());
	}

	@Test
	public void searchElsewhereUsesEnglishDatabaseOrWikiaAndHidesRushBox() throws Exception {
		// A phone's touch screen gives no view initial focus unless the layout asks for it.
		((Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
				.getMethod("getInstrumentation").invoke(null)).setInTouchMode(true);
		Wiki w = wiki();
		assertSame(w.searchEditText, w.getWindow().getDecorView().findFocus());
		// An empty word still searches, leaving only the site restriction after the query prefix.
		assertEquals(G + "+site:http://yugioh.wikia.com false", search(w, "", false));
		assertEquals(View.GONE, w.rushCheckBox.getVisibility());
		assertEquals(G + "Z+site:http://yugioh.wikia.com false", search(w, "Z", false));
		w.findViewById(R.id.checkBox1).performClick();
		// Outside Japan the database search uses http and request_locale=en.
		assertEquals("http://www." + DB + "yugiohdb/card_search.action?ope=1&sess=1&request_locale=en&keyword=Z true", search(w, "Z", true));
		w.findViewById(R.id.button_back).performClick();
		assertTrue(w.isFinishing());
	}
}
