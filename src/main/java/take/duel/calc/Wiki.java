/*
 * Loads card searches into an embedded WebView. performSearch percent-encodes the typed word and
 * chooses one URL from the locale and two checkboxes. It runs from the search button or the Enter
 * key. The checkbox states are saved to this activity's own preferences whenever either box is
 * clicked and restored in onCreate. WebView history survives recreation through the instance
 * state, and the back key steps through that history before it closes the screen.
 */
package take.duel.calc;

import app.duel.listeners.WikiWebViewClient;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.util.Locale;

public class Wiki extends Activity implements View.OnClickListener,View.OnKeyListener {
	
	public WebView webView;
	public Button searchButton,closeButton;
	public EditText searchEditText;
	public String searchWord;
	public CheckBox wikiCheckBox,rushCheckBox;
	public SharedPreferences pref;
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki);

		

		searchEditText = (EditText)this.findViewById(R.id.editText1);
		searchButton = (Button)this.findViewById(R.id.button_search);
		closeButton = (Button)this.findViewById(R.id.button_back);
		webView = (WebView)this.findViewById(R.id.webview);
		searchButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		wikiCheckBox = (CheckBox)this.findViewById(R.id.checkBox1);
		rushCheckBox = (CheckBox)this.findViewById(R.id.checkBox2);

		ProgressBar progressbar = (ProgressBar)findViewById(R.id.Progress);
		// WebView設定
		webView.setWebViewClient(new WikiWebViewClient());
		// JavaScript starts off; performSearch turns it on only for the card-database URLs and off
		// for web-search URLs.
		webView.getSettings().setJavaScriptEnabled(false);
	    webView.getSettings().setUseWideViewPort(true);
	    webView.getSettings().setLoadWithOverviewMode(true);
	    webView.getSettings().setBuiltInZoomControls(true);
	    webView.getSettings().setSupportZoom(true);
	    webView.getSettings().setDisplayZoomControls(false);
		
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEditText.setOnKeyListener(this);
		wikiCheckBox.setOnClickListener(this);
		rushCheckBox.setOnClickListener(this);

		// Brings back the pages and history saved by onSaveInstanceState when the activity is
		// recreated.
		if(savedInstanceState != null){
			webView.restoreState(savedInstanceState);
		}
		
		
		// 言語設定
		if(!Locale.JAPAN.equals(Locale.getDefault())){
			// Outside the Japanese locale the second checkbox is hidden, but its saved state is
			// still loaded.
			rushCheckBox.setVisibility(View.GONE);
		}
		
		// チェックボックス状態を読み込む
		this.pref = this.getPreferences(MODE_PRIVATE);
		this.wikiCheckBox.setChecked(pref.getBoolean("wiki", false));
		this.rushCheckBox.setChecked(pref.getBoolean("rush", false));
	}


	@Override
	public final void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	};
	
	public final void performSearch() {
		//キーボードを隠す
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Wiki.this.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		SpannableStringBuilder editable = (SpannableStringBuilder)searchEditText.getText();
		// Percent-encodes the query so spaces and non-ASCII text survive in the URL; for example,
		// "a b" becomes "a%20b".
		searchWord = Uri.encode(editable.toString());
		
		String url = "";
		
		// With the first box checked the URL is a card-database search. Otherwise it is a web
		// search filtered with site:, and in the Japanese locale the second box picks the
		// alternate path of each.
		if(Locale.JAPAN.equals(Locale.getDefault())){
		if(wikiCheckBox.isChecked()){
			webView.getSettings().setJavaScriptEnabled(true);
			if(!rushCheckBox.isChecked()){
				url = "https://www.db.yugioh-card.com/yugiohdb/card_search.action?ope=1&sess=1&request_locale=ja&keyword="+searchWord;
			}else{
				url = "https://www.db.yugioh-card.com/rushdb/card_search.action?stype=1&ctype=0&ope=1&sess=1&keyword="+searchWord;
			}
		}else{
			webView.getSettings().setJavaScriptEnabled(false);
			if(!rushCheckBox.isChecked()){
				url = "https://www.google.co.jp/search?q="+searchWord+"+site:yugioh-wiki.net";
			}else{
				url = "https://www.google.co.jp/search?q="+searchWord+"+site:yugioh-wiki.net/rush";
			}
		}
		}else{
			if(wikiCheckBox.isChecked()){
				webView.getSettings().setJavaScriptEnabled(true);
				if(!rushCheckBox.isChecked()){
					url = "http://www.db.yugioh-card.com/yugiohdb/card_search.action?ope=1&sess=1&request_locale=en&keyword="+searchWord;
				}else{
					url = "http://www.db.yugioh-card.com/yugiohdb/card_search.action?ope=1&sess=1&request_locale=en&keyword="+searchWord;
				}
			}else{
				webView.getSettings().setJavaScriptEnabled(false);
					url = "https://www.google.co.jp/search?q="+searchWord+"+site:http://yugioh.wikia.com";
			}
		}
			// Every branch above assigns url, so a search always loads one of the built addresses.
			webView.loadUrl(url);
		}

	

	@Override
	public void onClick(View v) {
		if(v == searchButton){
			performSearch();
		}
		if(v == closeButton){
			finish();
		}
		if(v == null){
			webView.zoomIn();
		}
		if(v == null){
			webView.zoomOut();
		}
		// Both flags are written on either click, so the file always matches both boxes; apply
		// writes in the background.
		if(v == rushCheckBox||v == wikiCheckBox){
			// チェックボックス状態を保存
			SharedPreferences.Editor editor = this.pref.edit();  
			editor.putBoolean("wiki", wikiCheckBox.isChecked());  
			editor.putBoolean("rush", rushCheckBox.isChecked());  
			editor.apply();
		}

	}
	
	@Override
	public final boolean dispatchKeyEvent (KeyEvent event){
		// Only key-down is handled, so one press of back moves one page. Returning true consumes
		// the event, so the default back handling does not also run.
		if(event.getAction()==event.ACTION_DOWN){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK://戻るボタン
				if(webView.canGoBack()){
					webView.goBack();
					return true;
				}else{
					finish();
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {

		// Consuming Enter on key-down triggers the search once; other keys return false and reach
		// the EditText normally.
		if((event.getAction()==event.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
			performSearch();
			return true;
		}
		return false;
	}

	}
