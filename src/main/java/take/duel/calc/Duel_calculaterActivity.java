/*
 * Runs a two-player life calculator screen. onCreate reads the intent and the "pref" preferences,
 * loads sounds, writes a readme file, picks a layout by orientation and screen width, and then
 * calls initViews, which binds every control to this activity as its click listener and applies
 * the chosen skin. onClick works as a state machine over the field state (1 idle, 2 operator
 * chosen, 3 digits typed, 4 set when start is pressed). On start it saves the old life, logs it
 * with prepareLifeChange, writes the new value through setCurrentLife and starts run() on a new
 * thread, which posts ScoreTickRunnable ticks to the main-thread handler until shownLife reaches
 * targetLife. onSaveInstanceState and onRestoreInstanceState carry the lives, the log strings,
 * logArray and the counter across recreation, while idleTimer and screenOff are cancelled and
 * rescheduled around clicks, menus and lifecycle calls.
 */
package take.duel.calc;

import app.duel.listeners.AdEventListener;
import listeners.AdLoadListener;
import app.duel.listeners.DuelDialogClickListener;
import app.duel.listeners.DuelDialogShowListener;
import app.duel.listeners.LifeViewLaunchTask;
import listeners.LogEntry;
import listeners.LogHolder;
import app.duel.listeners.NoOpClickListener;
import app.duel.listeners.NoOpDismissListener;
import app.duel.listeners.ScoreTickRunnable;
import app.duel.listeners.TimerCancelListener;
import app.duel.listeners.TimerRestartListener;

import reward.RewardGrantListener;

import ads.AdRequest;
import ads.AdRequestWrapper;
import ads.AdSizes;
import ads.BannerAdView;
import ads.BannerAdViewImpl;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.Zd;

import rating.RatingManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

public class Duel_calculaterActivity extends Activity implements View.OnClickListener, Runnable {
	/**
	 * When this is null, the ad button in onClick only shows a loading toast and writes a debug
	 * log line.
	 */
	public Zd rewardedAd;
	/**
	 * customNames holds the comma-separated names read from name.txt, and items is that list
	 * followed by two resource strings, used as the rows of the name dialog.
	 */
	public CharSequence customNames[];
	public CharSequence items[];
	public TextView leftLifeText, rightLifeText, leftNameView, rightNameView;
	public LinearLayout mainLayout, adInclude, counterInclude;
	public ImageView mainImage;
	public Button digit0Button,digit1Button,digit2Button,digit3Button,digit4Button,digit5Button,
	digit6Button,digit7Button,digit8Button,digit9Button,doubleZeroButton,tripleZeroButton,
	plusButton,minusButton,costButton, rightPlayerButton, leftPlayerButton,
	startButton, cardMenuButton, logButton, ClearButton, ResetButton,menu,wiki,otherButton,bigLifeViewButton
	,counter_plus,counter_minus,musicPlayerButton;
	public ImageButton adButton;
	public EditText inputField;
	public TextView counterText;
	/**
	 * Set by the start button to the selected side's life before the change; run() compares it
	 * with targetLife to decide when counting stops.
	 */
	public int shownLife = 0;
	/**
	 * resetDialog and the player-selection branches of onClick read "rs" from the preferences
	 * again rather than using this copy.
	 */
	public int resetSetting;//0 = リセット時効果音オン　１＝オフ
	public int spare1;
	/**
	 * SoundPool sample ids returned by load; streamId keeps the stream id that playSound returned
	 * for se1.
	 */
	public int se1,se2, se3,streamId,extraSe;
	/**
	 * When true, the idle timers schedule a LifeViewLaunchTask to run three seconds after the last
	 * input.
	 */
	public boolean bigLifeEnabled;
	/**
	 * Holds the system brightness (0–255) when brightness mode is manual, or 80 otherwise; onClick
	 * and onResume divide it by 255 to restore the window brightness.
	 */
	public int brightness;
	/**
	 * Value 1 makes the other button toggle the inline counter panel; any other value makes it
	 * open the Counter activity instead.
	 */
	public int counterMode;
	public int resetSe;
	public Toast toast;
	public Duel_calculaterActivity activity;
	public SoundPool mSoundPool;
	public MediaPlayer mediaPlayer;
	public Resources resEx;
	public AlertDialog.Builder dig;
	public AlertDialog dig1;
	public String inputText = "";//キーで入力した数字を保持
	public String sign;
	public int operator;//0 = +  1 = -
	public int lifeMode;//0:left 1:right
	/**
	 * Values used in onClick: 1 accepts commands, 2 follows plus or minus, 3 follows a typed
	 * digit, and 4 is set when start is pressed.
	 */
	public int state = 1;//動作状態
	public float lifeR = 8000;//右プレイヤーライフ
	public float lifeL = 8000;//左プレイヤーライフ
	public float bufRight;//変更前の右ライフ
	public float bufLeft;//変更前の左ライフ
	/**
	 * refreshDisplay compares these ints with the float lives to decide whether a delta is
	 * written, and then stores the lives it just logged.
	 */
	public int lastRight = 8000;//前回ログに書いた右ライフ
	public int lastLeft = 8000;//前回ログに書いた左ライフ
	public int backgroundType = 0;//背景設定の控え
	/**
	 * startlife is the value from the "LIFE" extra; initViews resets both lives to it. skin
	 * selects the drawable passed to applySkin.
	 */
	public float startlife;public int skin = 2;
	public String leftlog = ""; public String rightlog = "";
	/**
	 * Holds one entry per logged life. Slots 0 and 1 are the starting lives, and prepareLifeChange
	 * doubles the length when counter reaches it.
	 */
	public LogEntry[] logArray = new LogEntry[200];
	/**
	 * Index of the last written logArray slot; it is saved and restored as "log_counter".
	 */
	public int counter = 1;
	/**
	 * When 1, the start button no longer multiplies a one- or two-digit entry by 100; menu item 1
	 * toggles it.
	 */
	public int round;
	/**
	 * Daemon timers: idleTimer launches the big life view after inactivity, and screenOff runs the
	 * dimming task.
	 */
	public Timer idleTimer,screenOff;
	public String musicPath = "",bgPath = "";
	public String firstName = "",secondName = "";
	public int beepSe;
	public int selectSe;
	public int roop;
	/**
	 * Value 0 or 1 shows a bundled background, and 2 shows the image at bgPath; onActivityResult
	 * sets it to 2 after an image is picked.
	 */
	public int backgroundMode = 1;
	/**
	 * When nonzero, playSound plays nothing and run() skips the counting loop and posts only its
	 * last tick.
	 */
	public int mediaPlayerMode;
	public int changeSize;
	/**
	 * Written by run() before it posts any tick, so each ScoreTickRunnable sees the values for the
	 * change in progress.
	 */
	public int targetLife;public int animationPlayer;public int animationOperation;

	/**
	 * Values 1 to 3 load a font from assets in initViews; any other value uses Typeface.DEFAULT.
	 */
	public int fontFlag = 2;
	public SharedPreferences preference;
	/**
	 * Selects the sound set in loadSounds; 0 to 3 are bundled sets, and 4 reads files from the
	 * keisanoh folder.
	 */
	public int lifePreset = 3;

	/**
	 * Created while the activity is constructed on the main thread, so the Runnables that run()
	 * posts from its worker thread run on the UI thread.
	 */
	public final Handler handler = new Handler();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActionBar actionBar = getActionBar();
		actionBar.hide();
		RatingManager.getInstance().initialize(this, null);
		//広告関連
		// Request an ad
		AdRequest b = new AdRequest();
		Zd.a(this, "YOUR_REWARDED_AD_UNIT_ID", new AdRequestWrapper(b), new AdLoadListener(this));
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build();

		// Allows up to ten sounds to play at once, so overlapping effects do not cut each other
		// off.
		mSoundPool = new SoundPool.Builder()
				.setAudioAttributes(audioAttributes)
				// ストリーム数に応じて
				.setMaxStreams(10)
				.build();
		// Runs while lifePreset still holds its initial 3. The second call, after the preferences
		// are read, loads the chosen set and overwrites se1, se2, se3 and extraSe.
		loadSounds();
		// These three ids are fixed and do not depend on lifePreset, so loadSounds never replaces
		// them.
		selectSe = mSoundPool.load(this, 2131296256, 1);
		beepSe = mSoundPool.load(this, 2131296257, 1);
		resetSe = mSoundPool.load(this, 2131296264, 1);
		Intent i = getIntent();
		resEx = getResources();
		// A missing "LIFE" extra gives 8000. The value is kept as a float, and both sides start
		// from it.
		final float value = i.getIntExtra("LIFE", 8000);
		lifeL = value;
		startlife = value;
		lifeR = startlife;
		counterMode = i.getIntExtra("COUNTER",1);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mediaPlayer = new MediaPlayer();
		activity = Duel_calculaterActivity.this;
		// The argument true makes the timer thread a daemon, so it cannot keep the process alive
		// on its own.
		idleTimer = new Timer(true);
		//生存時間を設定
		if(bigLifeEnabled){
			idleTimer.schedule(new LifeViewLaunchTask(this,11),3000);
		}
		//明るさセッティング
		try {
			//明るさセッティング用
			if (android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE) == 0) {
				brightness = Integer.parseInt(android.provider.Settings.System.getString(getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS));
			} else {
				brightness = 80;
			}
		} catch (NumberFormatException | Settings.SettingNotFoundException e) {
			brightness = 80;
			e.printStackTrace();
		}
		//ロードセレクター
		preference = getSharedPreferences("pref", MODE_PRIVATE);
		skin  = preference.getInt("skin", 2);
		// Both fields start from the same stored value; only backgroundMode is read later in
		// onCreate to choose the image.
		backgroundType = backgroundMode = preference.getInt("background", 0);
		mediaPlayerMode = preference.getInt("mp", 0);
		resetSetting = preference.getInt("rs", 1);
		musicPath = preference.getString("musicPath", "");
		roop = preference .getInt("music_loop_flag",0);
		firstName = preference.getString("player1", "P L A Y E R 1");
		secondName = preference.getString("player2", "P L A Y E R 2");
		int lrs = getResources().getConfiguration().orientation;
		// In landscape the landscape path "backgroundPath_yoko" is used, falling back to the
		// portrait path when none has been stored.
		if (lrs == Configuration.ORIENTATION_LANDSCAPE) {
			bgPath = preference.getString("backgroundPath_yoko", preference.getString("backgroundPath", ""));
		}

		if (lrs == Configuration.ORIENTATION_PORTRAIT) {
			bgPath = preference.getString("backgroundPath", "");
		}
		preference.getString("backgroundPath2", "");
		preference.getString("musicfolder", Environment.getExternalStorageDirectory().getPath());
		fontFlag = preference.getInt("font_flag", 0);
		lifePreset = preference.getInt("life", 3);
		loadSounds();
		// When enabled, the window starts dimmed to 0.05 of full brightness until a click or
		// onResume restores it.
		if (preference.getBoolean("light_setting", false)) {
			final Window _window = getWindow();
			WindowManager.LayoutParams _w = _window.getAttributes();
			_w.screenBrightness = 0.05F;
			_window.setAttributes(_w);
		}
		// Only a fresh start resets these counters and toggles; a recreation after rotation keeps
		// their stored values.
		if (savedInstanceState == null) {
			SharedPreferences.Editor editor = preference.edit();
			editor.putInt("counter1", 0);
			editor.putInt("counter2", 0);
			editor.putInt("counter3", 0);
			editor.putInt("counter4", 20);
			editor.putBoolean("togl1", false);
			editor.putBoolean("togl2",false);
			editor.putBoolean("togl3",false);
			editor.putBoolean("togl4",false);
			editor.apply();
		}

		//画面向き切り替え処理
		if(preference.getInt("gamen_muki2", 1) == 2) {
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(preference.getInt("gamen_muki2", 1) == 1) {
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else {
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		bigLifeEnabled = preference.getBoolean("biglife", false);

		// readme 反映
		File outDirectory = new File(
				Environment.getExternalStorageDirectory().getPath() + "/keisanoh");
		// The readme is rewritten on every onCreate, replacing any earlier copy; mkdirs creates
		// the keisanoh folder that loadSounds preset 4 reads from.
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/keisanoh/readme.txt");
		Objects.requireNonNull(file.getParentFile()).mkdirs();


		try {
			FileOutputStream os = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(os, StandardCharsets.UTF_8);
			PrintWriter writer = new PrintWriter(osw);

			String s;
			//ここの文字列を出力したい
			if (Locale.JAPAN.equals(Locale.getDefault())) {
				s = "このフォルダの中に設定したいライフ増減音を入れてください。\n" +
						"ファイル名は以下のとおりです。（拡張子は無しにする）\n" +
						"ライフの増減時の音（ピロピロ）: se1\n" +
						"ライフ増減停止時音（ライフ０時） ： se2\n" +
						"ライフ増減停止時音: se3\n" +
						"\n" +
						"　注意！！\n" +
						"元ファイルの拡張子はmp3,wav,oggのいずれでもOKですが（mp3以外推奨）、" +
						"フォルダに入れる前に拡張子を削除してください。" +
						"例：se1.mp3 → se1 にする";
			} else {
				s = "Please put BGM files this folder.\n" +
						"Next is file name rule.（※no filename extension）\n" +
						"Reduction sound: se1\n" +
						"stop_se ： se2\n" +
						"stop_se（Life０） : se3\n" + "\n" +
						"Attention：OK file name :se1.mp3 → se1 ";

			}


			// Closing the PrintWriter flushes the text through the UTF-8 writer into the file.
			writer.append(s);
			writer.close();
			osw.close();
			os.close();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		String path = outDirectory.getPath() + "/readme.txt";
		String type = "text/plain";
		String[] path_array = {path};
		String[] type_array = {type};
		// Asks the media scanner to index the readme so it shows up when the device storage is
		// browsed from outside the app.
		MediaScannerConnection.scanFile(getApplicationContext(), path_array, type_array, null);
		// Layouts are chosen by orientation and by smallestScreenWidthDp of at least 600, which
		// takes the tablet layout with a wallpaper theme. Portrait clears the fullscreen flag and
		// landscape sets it.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
				Log.v("tablet", "tablet");
				setTheme(android.R.style.Theme_DeviceDefault_Wallpaper);
				setContentView(2131230733);
			} else {
				setContentView(2131230732);
				Log.v("tablet", "phone");
			}
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			int layout;
			if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
				Log.v("tablet", "tablet");
				setTheme(android.R.style.Theme_DeviceDefault_Wallpaper);
				layout = 2131230745;
			} else {
				Log.v("tablet", "phone");
				layout = 2131230744;
			}
			setContentView(layout);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Mode 1 makes refreshDisplay append each starting life to its log. With startlife 4000,
		// lastRight is 8000 but bufRight equals lifeR, so the difference is 0 and only "\n4000" is
		// appended.
		initViews(1);
		final int background = backgroundMode;
		// Values other than 0, 1 and 2 leave whatever image the layout supplies. For 2, a path
		// that cannot be parsed or shown falls back to the first bundled image.
		if (background == 0) {
			Log.v("背景状態", "0");
			mainImage.setImageResource(2131034196);
		}else if (background == 1) {
			Log.v("背景状態", "1");
			mainImage.setImageResource(2131034118);
		}else if (background == 2) {
			Log.v("背景状態", "2");
			try {
				Uri uri = Uri.parse(bgPath);
				mainImage.setImageURI(uri);
			} catch (Exception e) {
				mainImage.setImageResource(2131034196);
			}
		}
		// Every slot is filled up front so prepareLifeChange can set fields without a null check.
		// Slots 0 and 1 then hold the starting life for the left player (side 0) and the right
		// player (side 1).
		for(int i1 = 0; i1 <= 199; i1++) {
			LogEntry logHolder = new LogEntry();
			logHolder.life = 0.0F;
			logHolder.side = 0;
			logArray[i1] = logHolder;
		}
		LogEntry logHolder = logArray[0];
		logHolder.life = startlife;
		LogEntry logEntry = logArray[1];
		logEntry.life = startlife;
		logHolder.side = 0;
		logEntry.side = 1;
	}

	/**
	 * Sets the look of every button for the skin drawable resId. The five top-bar buttons and the
	 * ad button first get a default background with white text (-1), and then certain resId values
	 * override them with other drawables and black text (-16777216). Finally every button in the
	 * array below gets resId as its background and the chosen text colour. ResetButton is not in
	 * that array, so each branch below sets it explicitly.
	 */
	public final void applySkin(int resId) {
		menu.setBackgroundResource(2131034121);
		wiki.setBackgroundResource(2131034121);
		otherButton.setBackgroundResource(2131034121);
		bigLifeViewButton.setBackgroundResource(2131034121);
		musicPlayerButton.setBackgroundResource(2131034121);
		menu.setTextColor(-1);
		wiki.setTextColor(-1);
		otherButton.setTextColor(-1);
		bigLifeViewButton.setTextColor(-1);
		musicPlayerButton.setTextColor(-1);
		adButton.setBackgroundResource(2131034121);
		adButton.setImageResource(2131034114);
		if (resId == 2131034121) {
			menu.setBackgroundResource(2131034127);
			wiki.setBackgroundResource(2131034127);
			otherButton.setBackgroundResource(2131034127);
			bigLifeViewButton.setBackgroundResource(2131034127);
			musicPlayerButton.setBackgroundResource(2131034127);
			adButton.setBackgroundResource(2131034127);
			adButton.setImageResource(2131034113);
			menu.setTextColor(-16777216);
			wiki.setTextColor(-16777216);
			otherButton.setTextColor(-16777216);
			bigLifeViewButton.setTextColor(-16777216);
			musicPlayerButton.setTextColor(-16777216);
		}
		final int color;
		// Two skins use black button text, and every other skin uses white.
		if (resId != 2131034127 && resId != 2131034126) {
			color = -1;
		} else {
			color = -16777216;
		}
		if (resId == 2131034125) {
			ResetButton.setBackgroundResource(2131034125);
			menu.setBackgroundResource(2131034125);
			wiki.setBackgroundResource(2131034125);
			otherButton.setBackgroundResource(2131034125);
			bigLifeViewButton.setBackgroundResource(2131034125);
			musicPlayerButton.setBackgroundResource(2131034125);
			adButton.setBackgroundResource(2131034125);
			menu.setTextColor(-1);
			wiki.setTextColor(-1);
			otherButton.setTextColor(-1);
			bigLifeViewButton.setTextColor(-1);
			musicPlayerButton.setTextColor(-1);
			ResetButton.setTextColor(-1);
			adButton.setImageResource(2131034114);
		} else if (resId == 2131034126) {
			ResetButton.setBackgroundResource(2131034126);
			menu.setBackgroundResource(2131034126);
			wiki.setBackgroundResource(2131034126);
			otherButton.setBackgroundResource(2131034126);
			bigLifeViewButton.setBackgroundResource(2131034126);
			musicPlayerButton.setBackgroundResource(2131034126);
			adButton.setBackgroundResource(2131034126);
			menu.setTextColor(-16777216);
			wiki.setTextColor(-16777216);
			otherButton.setTextColor(-16777216);
			bigLifeViewButton.setTextColor(-16777216);
			musicPlayerButton.setTextColor(-16777216);
			ResetButton.setTextColor(-16777216);
			adButton.setImageResource(2131034113);
		} else {
			ResetButton.setBackgroundResource(2131034124);
			ResetButton.setTextColor(-1);
		}
		// Covers the digit keys, operators, start, log, menu and player keys, and clear; the
		// top-bar buttons and ResetButton are handled above.
		final Button[] buttons = {
				digit1Button, digit2Button, digit3Button, digit4Button,
				digit5Button, digit6Button, digit7Button, digit8Button,
				digit9Button, digit0Button, doubleZeroButton, tripleZeroButton,
				plusButton, minusButton, costButton, logButton,
				cardMenuButton, startButton, leftPlayerButton, rightPlayerButton,
				ClearButton
		};

		for (Button b : buttons) {
			b.setBackgroundResource(resId);
		}
		for (Button b : buttons) {
			b.setTextColor(color);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (this.idleTimer != null) {
			this.idleTimer.cancel();
			this.idleTimer = null;
		}

		Runtime runtime = Runtime.getRuntime();
		String s1 = "rm -R " + this.activity.getCacheDir().getPath();

		try {
			runtime.exec(s1);
		} catch (IOException exception1) {
			exception1.printStackTrace();
		}

		this.mSoundPool.release();
		this.mSoundPool = null;
		if (this.mediaPlayer.isPlaying()) {
			this.mediaPlayer.stop();
		}

		this.mediaPlayer.release();
		this.mediaPlayer = null;
		this.activity = null;
	}
	/**
	 * 画面回転時に直前の局面を再現する
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Every key written here is read back under the same name by onRestoreInstanceState.
		super.onSaveInstanceState(outState);
		//以下変数情報の保存
		outState.putFloat("lpr",lifeR);
		outState.putFloat("lpl",lifeL);
		outState.putString("logr", rightlog);
		outState.putString("logl", leftlog);
		//ログを保存
		LogHolder holder = new LogHolder();
		// The log array is wrapped in a LogHolder so it can be stored with putSerializable.
		holder.entries = this.logArray;
		outState.putSerializable("log", holder);
		//カウンター
		outState.putInt("log_counter", counter);
		outState.putInt("main_counter_value",counterValue);
		outState.putString("main_counter_text", counterText.getText().toString());
		// The idle timer is cancelled so no LifeViewLaunchTask fires while the activity is being
		// torn down for recreation.
		if(idleTimer != null){
			idleTimer .cancel();
			idleTimer = null;
		}
	}
	public final void resetDialog() {
		// "rs" set to 0 means sounds are on, and the reset sound plays before the confirm dialog
		// opens; the positive button goes to DuelDialogClickListener with code 13 and the negative
		// button does nothing.
		int resetSound = getSharedPreferences("pref", MODE_PRIVATE).getInt("rs", 1);
		if(resetSound == 0) {
			playSound(resetSe);
		}
		this.dig = new AlertDialog.Builder(this);
		this.dig.setIcon(2131034198).setTitle(this.resEx.getString(2131361888))
		.setPositiveButton(this.resEx.getString(2131361816), new DuelDialogClickListener(this,13))
		.setNegativeButton(this.resEx.getString(2131361813),new NoOpClickListener(2));
		this.dig.create().show();
	}

	public final void loadSounds() {
		// Each case loads three separate samples. se2 is the same resource in every bundled set,
		// and extraSe always loads the same file as se3. Preset 4 loads se1, se2 and se3 from the
		// keisanoh folder without file extensions, as the readme describes. Any other lifePreset
		// leaves the earlier ids in place.
		switch(this.lifePreset) {
		case 0:
			this.se1 = this.mSoundPool.load(this, 2131296260, 1);
			this.se2 = this.mSoundPool.load(this, 2131296259, 1);
			this.se3 = this.mSoundPool.load(this, 2131296266, 1);
			this.extraSe = this.mSoundPool.load(this, 2131296266, 1);
			break;
		case 1:
			this.se1 = this.mSoundPool.load(this, 2131296261, 1);
			this.se2 = this.mSoundPool.load(this, 2131296259, 1);
			this.se3 = this.mSoundPool.load(this, 2131296265, 1);
			this.extraSe = this.mSoundPool.load(this, 2131296265, 1);
			break;
		case 2:
			this.se1 = this.mSoundPool.load(this, 2131296262, 1);
			this.se2 = this.mSoundPool.load(this, 2131296259, 1);
			this.se3 = this.mSoundPool.load(this, 2131296266, 1);
			this.extraSe = this.mSoundPool.load(this, 2131296266, 1);
			break;
		case 3:
			this.se1 = this.mSoundPool.load(this, 2131296263, 1);
			this.se2 = this.mSoundPool.load(this, 2131296259, 1);
			this.se3 = this.mSoundPool.load(this, 2131296265, 1);
			this.extraSe = this.mSoundPool.load(this, 2131296265, 1);
			break;
		case 4:
			this.se1 = this.mSoundPool.load(Environment.getExternalStorageDirectory().getPath() + "/keisanoh/se1", 1);
			this.se2 = this.mSoundPool.load(Environment.getExternalStorageDirectory().getPath() + "/keisanoh/se2", 1);
			this.se3 = this.mSoundPool.load(Environment.getExternalStorageDirectory().getPath() + "/keisanoh/se3", 1);
			this.extraSe = this.mSoundPool.load(Environment.getExternalStorageDirectory().getPath() + "/keisanoh/se3", 1);
		}

	}

	public final void initViews(final int mode) {
		getWindow().addFlags(128);
		// A single Toast is created here and reused; later code changes its text and duration
		// before each show.
		this.toast = Toast.makeText(this, "", 0);
		this.leftLifeText = (TextView)this.findViewById(2131099648);
		this.rightLifeText = (TextView)this.findViewById(2131099649);
		this.leftLifeText.setShadowLayer(10.0F, 0.0F, 0.0F, -16777216);
		this.rightLifeText.setShadowLayer(10.0F, 0.0F, 0.0F, -16777216);
		this.leftNameView = (TextView)this.findViewById(R.id.textView5L);
		this.rightNameView = (TextView)this.findViewById(R.id.textView5R);
		this.leftNameView.setOnClickListener(this);
		this.rightNameView.setOnClickListener(this);
		this.mainLayout = this.findViewById(R.id.mainLayout);
		this.mainImage = this.findViewById(R.id.mainImage);
		this.counterInclude = this.findViewById(R.id.counter_layout);
		// The counter panel starts hidden in portrait; in landscape it stays as the layout defines
		// it.
		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			counterInclude.setVisibility((View.GONE));
		}
		counterText = this.findViewById(R.id.counterView);
		// counterValue is declared at the end of the class, but its initialiser has already run,
		// so this shows 0 on a fresh start.
		counterText.setText(String.valueOf(counterValue));
		this.adInclude = this.findViewById(R.id.banner_layout);
		// A new banner is created and added to adInclude on every initViews call.
		BannerAdView mAdView = new BannerAdViewImpl(this);
		mAdView.setAdSize(AdSizes.BANNER);
		mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		AdRequest b = new AdRequest();
		mAdView.loadAd(new AdRequestWrapper(b));
		this.adInclude.addView(mAdView);

		this.digit0Button = this.findViewById(R.id.digit0_button);
		this.doubleZeroButton = this.findViewById(R.id.digit00_button);
		this.tripleZeroButton = this.findViewById(R.id.digit000_button);
		this.digit1Button = this.findViewById(R.id.digit1_button);
		this.digit2Button = this.findViewById(R.id.digit2_button);
		this.digit3Button = this.findViewById(R.id.digit3_button);
		this.digit4Button = this.findViewById(R.id.digit4_button);
		this.digit5Button = this.findViewById(R.id.digit5_button);
		this.digit6Button = this.findViewById(R.id.digit6_button);
		this.digit7Button = this.findViewById(R.id.digit7_button);
		this.digit8Button = this.findViewById(R.id.digit8_button);
		this.digit9Button = this.findViewById(R.id.digit9_button);
		this.counter_plus = this.findViewById(R.id.counter_plus_button);
		this.counter_minus = this.findViewById(R.id.counter_minus_button);
		this.adButton = this.findViewById(R.id.mediamovie0);
		this.plusButton = this.findViewById(R.id.operator_plus);
		this.minusButton = this.findViewById(R.id.operator_minus);
		this.startButton = this.findViewById(R.id.start_button);
		this.cardMenuButton = this.findViewById(R.id.cardMenu_button);
		this.rightPlayerButton = this.findViewById(R.id.f_player);
		this.leftPlayerButton = this.findViewById(R.id.s_player);
		this.costButton = this.findViewById(R.id.cost_button);
		this.logButton = this.findViewById(R.id.log_button);
		this.ClearButton = this.findViewById(R.id.clear_button);
		this.ResetButton = this.findViewById(R.id.reset_button);
		this.menu = this.findViewById(R.id.MenuButton);
		this.wiki = this.findViewById(R.id.wikiButton);
		this.otherButton = this.findViewById(R.id.counterButton);
		this.bigLifeViewButton = this.findViewById(R.id.BigLifeButton);
		this.musicPlayerButton = this.findViewById(R.id.btn);
		this.digit0Button.setOnClickListener(this);
		this.doubleZeroButton.setOnClickListener(this);
		this.tripleZeroButton.setOnClickListener(this);
		this.digit1Button.setOnClickListener(this);
		this.digit2Button.setOnClickListener(this);
		this.digit3Button.setOnClickListener(this);
		this.digit4Button.setOnClickListener(this);
		this.digit5Button.setOnClickListener(this);
		this.digit6Button.setOnClickListener(this);
		this.digit7Button.setOnClickListener(this);
		this.digit8Button.setOnClickListener(this);
		this.digit9Button.setOnClickListener(this);
		this.plusButton.setOnClickListener(this);
		this.minusButton.setOnClickListener(this);
		this.startButton.setOnClickListener(this);
		this.cardMenuButton.setOnClickListener(this);
		this.rightPlayerButton.setOnClickListener(this);
		this.leftPlayerButton.setOnClickListener(this);
		this.costButton.setOnClickListener(this);
		this.logButton.setOnClickListener(this);
		this.ClearButton.setOnClickListener(this);
		this.ResetButton.setOnClickListener(this);
		this.adButton.setOnClickListener(this);
		this.counter_plus.setOnClickListener(this);
		this.counter_minus.setOnClickListener(this);
		this.leftLifeText.setOnClickListener(this);
		this.rightLifeText.setOnClickListener(this);
		this.menu.setOnClickListener(this);
		this.wiki.setOnClickListener(this);
		this.otherButton.setOnClickListener(this);
		this.bigLifeViewButton.setOnClickListener(this);
		this.musicPlayerButton.setOnClickListener(this);
		// Skins 6, 7 and any unknown value fall through to the same drawable as skin 1.
		switch(this.skin) {
			case 1:
				this.applySkin(2131034119);
				break;
			case 2:
				this.applySkin(2131034127);
				break;
			case 3:
				this.applySkin(2131034123);
				break;
			case 4:
				this.applySkin(2131034125);
				break;
			case 5:
				this.applySkin(2131034121);
				break;
			case 8:
				this.applySkin(2131034122);
				break;
			case 9:
				this.applySkin(2131034126);
				break;
			default:
				this.applySkin(2131034119);
		}

		// Both lives are reset to the start value here; after a rotation, onRestoreInstanceState
		// runs later and puts the saved lives back.
		this.lifeL = this.lifeR = this.startlife;
		//初回のみ動くところ↓
		this.bufLeft = this.lifeR;
		this.bufRight = this.lifeR;
		this.refreshDisplay(mode);
		// The left player starts selected, using the same colours as the left branch of onClick.
		this.lifeMode = 0;
		this.leftLifeText.setTextColor(-256);
		this.rightLifeText.setTextColor(-1);
		this.leftNameView.setBackgroundColor(-65536);
		this.rightNameView.setBackgroundColor(805306623);
		this.mainLayout.setBackgroundColor(0);
		this.leftNameView.setText(this.firstName);
		this.rightNameView.setText(this.secondName);
		// Font 2 uses less top padding than fonts 1 and 3, and the default font has no padding.
		switch(this.fontFlag) {
			case 1:
				this.leftLifeText.setTypeface(Typeface.createFromAsset(this.getAssets(), "FreeMonoBold.ttf"));
				this.rightLifeText.setPadding(0, 10, 0, 10);
				this.rightLifeText.setTypeface(Typeface.createFromAsset(this.getAssets(), "FreeMonoBold.ttf"));
				this.leftLifeText.setPadding(0, 10, 0, 10);
				break;
			case 2:
				this.leftLifeText.setTypeface(Typeface.createFromAsset(this.getAssets(), "ProgFont.ttf"));
				this.rightLifeText.setPadding(0, 5, 0, 10);
				this.rightLifeText.setTypeface(Typeface.createFromAsset(this.getAssets(), "ProgFont.ttf"));
				this.leftLifeText.setPadding(0, 5, 0, 10);
				break;
			case 3:
				this.leftLifeText.setTypeface(Typeface.createFromAsset(this.getAssets(), "test.ttf"));
				this.rightLifeText.setPadding(0, 10, 0, 10);
				this.rightLifeText.setTypeface(Typeface.createFromAsset(this.getAssets(), "test.ttf"));
				this.leftLifeText.setPadding(0, 10, 0, 10);
				break;
			default:
				this.leftLifeText.setTypeface(Typeface.DEFAULT);
				this.rightLifeText.setPadding(0, 0, 0, 0);
				this.rightLifeText.setTypeface(Typeface.DEFAULT);
				this.leftLifeText.setPadding(0, 0, 0, 0);
		}

	}

	/**
	 * 表示するログの計算の仕組み
	 *
	 */
	public final void refreshDisplay(final int displayMode) {
		// Lives are floats but always shown truncated to int. A life of exactly 0 turns its text
		// red, and this method never turns it back.
		this.rightLifeText.setText(Integer.toString((int)this.lifeR));
		this.leftLifeText.setText(Integer.toString((int)this.lifeL));
		// Despite its name, right holds the left life, and left below holds the right life at
		// first.
		final float right = this.lifeL;
		if (right == 0.0F) {
			this.leftLifeText.setTextColor(-65536);
		}

		float left = this.lifeR;
		if (left == 0.0F) {
			this.rightLifeText.setTextColor(-65536);
		}

		left = this.lifeL;
		String overflowText;
		// A life above 100000 shows "E", but setLifeText writes it into the field of the currently
		// selected player, not necessarily the side that overflowed.
		if (left > 100000.0F) {
			overflowText = "E";
			this.setLifeText(overflowText);
		}

		left = this.lifeR;
		if (left > 100000.0F) {
			overflowText = "E";
			this.setLifeText(overflowText);
		}
		// Mode 0 only refreshes the text, while modes 1 and 2 also append to the logs. Mode 2
		// marks the selected side with " [ ↺ ]" and skips the delta.
		if (displayMode == 1 || displayMode == 2) {
			if (displayMode == 2 && lifeMode == 1) {
				rightlog = rightlog + " [ ↺ ]\n" + (int)this.lifeR;
			} else if (lastRight != lifeR) {

				//差分が無い＝＝差分が０
				//差分がある＝差分が＋ー

				if ((int)lifeR - (int)bufRight != 0) {

					if ((int)lifeR - (int)bufRight > 0) {

						rightlog = rightlog + " [ +" + ((int)lifeR - (int)bufRight) + " ]\n" + (int)this.lifeR;
					} else if ((int)lifeR - (int)bufRight < 0 ) {
						//ログ追記（[]表示）
						rightlog = rightlog + " [ " + ((int)lifeR - (int)bufRight) + " ]\n" + (int)this.lifeR;
					}

				} else {
					rightlog = rightlog + "\n" + (int)this.lifeR;
				}
			} else {
				// When lastRight already equals lifeR, only the life is appended on a new line,
				// with no bracket.
				rightlog = rightlog + "\n" + (int)this.lifeR;
			}

			if (displayMode == 2 && lifeMode == 0) {
				leftlog = leftlog + " [ ↺ ]\n" + (int)this.lifeL;
			} else if (lastLeft != lifeL) {

				if ((int)lifeL - (int)bufLeft != 0) {

					if ((int)lifeL - (int)bufLeft > 0){

					leftlog = leftlog + " [ +" + ((int)lifeL - (int)bufLeft) + " ]\n" + (int)this.lifeL;}

					else if ((int)lifeL - (int)bufLeft < 0) {

						leftlog = leftlog + " [ " + ((int)lifeL - (int)bufLeft) + " ]\n" + (int)this.lifeL;
					}
				} else {
					leftlog = leftlog + "\n" + (int)this.lifeL;
				}
			} else {
				leftlog = leftlog + "\n" + (int)this.lifeL;
			}
			// These record what was just logged, so the next call compares against them.
			lastLeft = (int)this.lifeL;
			lastRight = (int)this.lifeR;
		}
	}

	public final String getOperatorSymbol() {
		// Any operator other than 0 or 1 returns the previous sign, which is null until a sign has
		// been set once.
		if(this.operator == 0) {
			this.sign = "+";
		}

		if(this.operator == 1) {
			this.sign = "-";
		}

		return this.sign;
	}

	/**
	 * 選択中のプレイヤーのライフ欄に文字を表示する
	 */
	public final void setLifeText(String input) {
		// A lifeMode other than 0 or 1 changes neither field.
		if(this.lifeMode == 0) {
			this.leftLifeText.setText(input);
		}

		if(this.lifeMode == 1) {
			this.rightLifeText.setText(input);
		}

	}

	public final void saveLifeBase() {
		// Stores the selected side's life before a change; refreshDisplay subtracts it from the
		// new life to get the logged delta.
		if(this.lifeMode == 0) {
			this.bufLeft = this.lifeL;
		}

		if(this.lifeMode == 1) {
			this.bufRight = this.lifeR;
		}

	}

	public final void setCurrentLife(float value) {

		//マイナス機能
		if(value < 0.0F) {
			value = 0.0F;
		}

		if (this.lifeMode == 0) {
			this.lifeL = value;
		}

		if (this.lifeMode == 1) {
			this.lifeR = value;
		}

	}

	/**
	 * The counter is advanced before writing. It starts at 1, and slots 0 and 1 hold each side's
	 * starting life, so the first recorded change lands in slot 2. A full array doubles, with the
	 * new slots filled.
	 */
	public final void prepareLifeChange() {
		// Records the selected side's life as it stands when this runs. The start button calls it
		// before setCurrentLife, so the entry holds the value from before the change. Example of
		// growth: counter 199 becomes 200, which equals the length, so the array becomes 400 long
		// and slots 200 to 399 get new entries.
		LogEntry logEntry;
		int logIndex = this.counter + 1;
		this.counter = logIndex;
		if(logIndex == logArray.length) {
			logArray = Arrays.copyOf(logArray, logIndex * 2);
			for(int n = logIndex; n < logArray.length; n++) {
				logArray[n] = new LogEntry();
			}
		}
		int sideIndex;
		if (this.lifeMode == 0) {
			logEntry = logArray[logIndex];
			logEntry.life = this.lifeL;
			sideIndex = 0;
		} else {
			logEntry = logArray[logIndex];
			logEntry.life = this.lifeR;
			sideIndex = 1;
		}
		logEntry.side = sideIndex;
	}


	/**
	 * 効果音を再生する
	 */
	public final int playSound(int id) {
		// Plays only when mediaPlayerMode is 0. A stream id is returned only for sounds other than
		// beepSe and selectSe; those two, and every call while muted, return 0. beepSe plays at
		// 0.3 volume, everything else at 0.5.
		if(this.mediaPlayerMode == 0) {
			if(id == beepSe) {
				this.mSoundPool.play(id, 0.3F, 0.3F, 0, 0, 1.0F);
			} else if(id == selectSe) {
				this.mSoundPool.play(id, 0.5F, 0.5F, 0, 0, 1.0F);
			} else {
				return this.mSoundPool.play(id, 0.5F, 0.5F, 0, 0, 1.0F);
			}
		}
		return 0;
	}


	@Override
	public void onClick(View view) {
		// Every click cancels both timers and reschedules them below, so they measure time since
		// the last input.
		if (idleTimer != null) {
			idleTimer.cancel();
			idleTimer = null;
		}


		if (screenOff != null) {
			screenOff.cancel();
			screenOff = null;
		}

		//画面を暗くして戻すところ
		if (preference.getBoolean("light_setting", true)) {
			final Window _window = getWindow();
			WindowManager.LayoutParams _w = _window.getAttributes();
			_w.screenBrightness = (brightness != 0) ? (brightness / 255.0F) : 0.05F;
			_window.setAttributes(_w);
			screenOff = new Timer(true);
			screenOff.schedule(new LifeViewLaunchTask(this, 3), 3000);
		}
		if (bigLifeEnabled) {
			idleTimer = new Timer(true);
			idleTimer.schedule(new LifeViewLaunchTask(this, 4), 3000);
		}
		// Most commands react only in state 1, so they are ignored while a number is being typed
		// or a change is being applied.
		if(view == ResetButton && state == 1) {

			this.resetDialog();
		}

		// If the ad is ready, listeners are attached and it is shown with a toast; in landscape
		// the counter panel is also hidden.
		if(view == adButton && state == 1) {
			if (this.rewardedAd != null) {
				this.rewardedAd.c.q = new AdEventListener(this);
				this.rewardedAd.b(this, new RewardGrantListener(12, this));
				Toast.makeText(this, 2131361913, Toast.LENGTH_LONG).show();
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					this.counterInclude.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(this, "loading...", Toast.LENGTH_LONG).show();
				Log.d("MainActivity", "The rewarded ad wasn't ready yet.");
			}

		}

		// enter Left Mode
		if(view == this.leftPlayerButton && state == 1 || view == this.leftLifeText && state == 1) {
			int resetSound = getSharedPreferences("pref", MODE_PRIVATE).getInt("rs", 1);
			if(resetSound == 0) {
				playSound(selectSe);
			}
			this.lifeMode = 0;
			this.leftLifeText.setTextColor(-256);
			this.rightLifeText.setTextColor(-1);
			this.leftNameView.setBackgroundColor(-65536);
			this.rightNameView.setBackgroundColor(805306623);
		}

		// enter Right Mode
		if(view == this.rightPlayerButton && state == 1 || view == this.rightLifeText && state == 1) {
			int resetSound = getSharedPreferences("pref", MODE_PRIVATE).getInt("rs", 1);
			if(resetSound == 0) {
				playSound(selectSe);
			}
			this.lifeMode = 1;
			this.rightLifeText.setTextColor(-256);
			this.leftLifeText.setTextColor(-1);
			this.leftNameView.setBackgroundColor(822018048);
			this.rightNameView.setBackgroundColor(-16448001);
		}

		// The counter has no upper limit, and the minus branch stops at 0.
		if(view == this.counter_plus) {
			counterValue = counterValue + 1;
			counterText.setText(String.valueOf(counterValue));

		}
		if(view == this.counter_minus && counterValue > 0) {
			counterValue = counterValue - 1;
			counterText.setText(String.valueOf(counterValue));
		}

		// Uses request code 4; onActivityResult reads the "player" extra it returns to choose the
		// side.
		if (view == this.bigLifeViewButton && this.state == 1) {

			Intent intent = new Intent(this,BigLifeViewActivity.class);
			intent.putExtra("ln", leftNameView.getText().toString());
			intent.putExtra("rn", rightNameView.getText().toString());
			intent.putExtra("rp", "" + (int)this.lifeR);
			intent.putExtra("lp", "" + (int)this.lifeL);
			startActivityForResult(intent,4);

		}

		if(view == this.logButton && state == 1) {
			// Cancels the dimming timer that was just rescheduled above, so the screen is not
			// dimmed while the log screen is open.
			if (screenOff != null) {
				screenOff.cancel();
				screenOff = null;
			}

			Intent intent = new Intent(this,DuelLog.class);
			intent.putExtra("LOGL", leftlog);
			intent.putExtra("LOGR", rightlog);
			intent.putExtra("PLAYER1",firstName);
			intent.putExtra("PLAYER2",secondName);
			startActivity(intent);

		}

		//////メニュー系///////
		if(view == this.cardMenuButton && this.state == 1) {
			// Row clicks go to DuelDialogClickListener code 2; cancelling the dialog is handled by
			// TimerCancelListener.
			String[] cardMenuItems = new String[]{this.resEx.getString(2131361820), this.resEx.getString(2131361853)};
			this.dig = (new AlertDialog.Builder(this)).setTitle(resEx.getString(2131361904)).setIcon(2131034199).setItems(cardMenuItems, new DuelDialogClickListener(this,2));
			this.dig1 = this.dig.create();
			this.dig1.setOnShowListener(new DuelDialogShowListener(activity,1));
			this.dig1.setOnCancelListener(new TimerCancelListener(this));
			this.dig1.setOnDismissListener(new NoOpDismissListener());
			this.dig1.show();
		}

		if(view == this.costButton && this.state == 1) {
			// Rows are "÷2", the four configurable costs (defaults 2000, 1500, 1000 and 800) shown
			// negated, and "YU-JYO". The row index goes to DuelDialogClickListener code 3.
			int costPref = preference.getInt("cost4",800);
			String[] costItems = new String[] { "÷2", "-" + preference.getInt("cost1",2000), "-" + preference.getInt("cost2", 1500), "-"+ preference.getInt("cost3", 1000),"-" + costPref, "YU-JYO" };
			dig = (new AlertDialog.Builder(this)).setTitle(resEx.getString(2131361904))
					.setIcon(2131034199).setItems(costItems, new DuelDialogClickListener(this,3));
			dig1 = dig.create();
			dig1.setOnShowListener(new DuelDialogShowListener(activity,2));
			dig1.setOnDismissListener(new TimerRestartListener(this,2));
			dig1.show();
		}
		if (view == leftNameView && state == 1) {

			// createNewFile makes sure the file exists. An empty file makes readLine return null,
			// so split throws a NullPointerException, which is caught and leaves an empty name
			// list. Example: the line "A,B," splits with limit -1 into "A", "B" and "", so items
			// holds five rows.
			File file1 = new File("/data/data/" + activity.getPackageName() + "/name.txt");
			BufferedReader buffer;
			FileReader fstream;
			try {
				file1.createNewFile();
				fstream = new FileReader(file1);
				buffer = new BufferedReader(fstream);
				String name = buffer.readLine();
				buffer.close();
				//名前をカンマで分割
				String[] aray = name.split(",",-1);
				customNames = aray;
			} catch (IOException ex) {
				ex.printStackTrace();
				customNames = new CharSequence[0];
			} catch (NullPointerException ex) {
				customNames = new CharSequence[0];
			}

			items = new String[customNames.length + 2];
			System.arraycopy(customNames, 0, items, 0, customNames.length);
			items[customNames.length] = resEx.getString(2131361893);
			items[customNames.length + 1] = resEx.getString(2131361894);
			dig = new AlertDialog.Builder(this);
			dig.setTitle(resEx.getString(2131361897));
			dig.setIcon(2131034199);
			// This block and the right-name block below differ only in the listener codes passed
			// in (4, 3 and 0 here; 0, 0 and 1 there).
			dig.setItems(items, new DuelDialogClickListener(this,4));
			dig1 = dig.create();
			dig1.setOnShowListener(new DuelDialogShowListener(this,3));
			dig1.setOnDismissListener(new TimerRestartListener(this,0));
			dig1.show();

		}

		if(view == this.rightNameView && state == 1) {

			File file1 = new File("/data/data/" + activity.getPackageName() + "/name.txt");
			BufferedReader buffer;
			FileReader fstream;
			try {
				file1.createNewFile();
				fstream = new FileReader(file1);
				buffer = new BufferedReader(fstream);
				String name = buffer.readLine();
				buffer.close();
				//名前をカンマで分割
				String[] aray = name.split(",",-1);
				customNames = aray;
			} catch (IOException ex) {
				ex.printStackTrace();
				customNames = new CharSequence[0];
			} catch (NullPointerException ex) {
				customNames = new CharSequence[0];
			}

			items = new String[customNames.length + 2];
			System.arraycopy(customNames, 0, items, 0, customNames.length);
			items[customNames.length] = resEx.getString(2131361893);
			items[customNames.length + 1] = resEx.getString(2131361894);
			dig = new AlertDialog.Builder(this);
			dig.setTitle(resEx.getString(2131361897));
			dig.setIcon(2131034199);
			dig.setItems(items, new DuelDialogClickListener(this,0));
			dig1 = dig.create();
			dig1.setOnShowListener(new DuelDialogShowListener(this,0));
			dig1.setOnDismissListener(new TimerRestartListener(this,1));
			dig1.show();
		}

		// In state 1 a digit switches to state 3 with operator 1, so typing a number directly
		// means subtraction. The same click then reaches the state-3 digit blocks below and
		// appends the digit; for example, pressing 5 when idle shows "-5".
		if(view == this.digit1Button && state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		if(view == this.digit2Button && this.state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		if(view == this.digit3Button && this.state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		if(view == this.digit4Button && this.state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		if(view == this.digit5Button && this.state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		if(view == this.digit6Button && this.state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		if(view == this.digit7Button && this.state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		if(view == this.digit8Button && this.state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		if(view == this.digit9Button && this.state == 1) {
			this.state = 3;
			this.operator = 1;
		}

		// The operator can be changed while in state 2, but once a digit is typed (state 3) plus
		// and minus are ignored.
		if(view == this.plusButton && (this.state == 1 || this.state == 2)) {
			this.state = 2;
			this.setLifeText("+");
			this.operator = 0;
		}

		if(view == this.minusButton && (this.state == 1 || this.state == 2)) {
			this.state = 2;
			this.setLifeText("-");
			this.operator = 1;
		}

		// The zero keys work only after a first digit, so an entry never starts with 0. The length
		// checks cap inputText at four characters: "0" needs fewer than 4, "00" fewer than 3 and
		// "000" fewer than 2. For example, "12" plus "00" gives "1200", while "123" plus "00" is
		// refused and the display is only rewritten.
		if(!this.inputText.equals("")) {
			if(view == this.digit0Button && (this.state == 2 || this.state == 3)) {
				this.state = 3;
				if(this.inputText.length() < 4) {
					this.inputText = this.inputText + "0";
				}

				this.setLifeText(this.getOperatorSymbol() + this.inputText);
			}

			if(view == this.doubleZeroButton && (this.state == 2 || this.state == 3)) {
				this.state = 3;
				if(this.inputText.length() < 3) {
					this.inputText = this.inputText + "00";
				}

				this.setLifeText(this.getOperatorSymbol() + this.inputText);
			}

			if(view == this.tripleZeroButton && (this.state == 2 || this.state == 3)) {
				this.state = 3;
				if(this.inputText.length() < 2) {
					this.inputText = this.inputText + "000";
				}

				this.setLifeText(this.getOperatorSymbol() + this.inputText);
			}
		}

		// Each digit key appends only while fewer than four characters are typed, but it still
		// redraws the sign and number.
		if(view == this.digit1Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "1";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		if(view == this.digit2Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "2";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		if(view == this.digit3Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "3";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		if(view == this.digit4Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "4";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		if(view == this.digit5Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "5";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		if(view == this.digit6Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "6";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		if(view == this.digit7Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "7";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		if(view == this.digit8Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "8";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		if(view == this.digit9Button && (this.state == 2 || this.state == 3)) {
			this.state = 3;
			if(this.inputText.length() < 4) {
				this.inputText = this.inputText + "9";
			}

			this.setLifeText(this.getOperatorSymbol() + this.inputText);
		}

		// Start is accepted only in state 3, so inputText holds at least one digit and parseInt
		// succeeds. saveLifeBase and prepareLifeChange run before the life changes.
		if(view == this.startButton && this.state == 3) {
			this.state = 4;
			this.saveLifeBase();
			this.prepareLifeChange();
			if(this.operator == 0) {
				// streamId holds the stream id of se1, or 0 when sound is off.
				this.streamId = this.playSound(this.se1);
				if(this.lifeMode == 0) {
					// shownLife keeps the life before the change; run() counts from it toward the
					// new value.
					this.shownLife = (int)this.lifeL;
					// Short entries are taken as hundreds unless round is 1 or the entry is
					// exactly 50. Examples: "12" adds 1200, "50" adds 50, "500" adds 500, and with
					// round set to 1, "12" adds 12.
					if(this.inputText.length() <= 2 && Integer.parseInt(this.inputText) != 50 && this.round != 1) {
						this.setCurrentLife(this.lifeL + Float.parseFloat(this.inputText + "00"));
					} else {
						this.setCurrentLife(this.lifeL + Float.parseFloat(this.inputText));
					}
				}

				if(this.lifeMode == 1) {
					this.shownLife = (int)this.lifeR;
					if(this.inputText.length() <= 2 && Integer.parseInt(this.inputText) != 50 && this.round != 1) {
						this.setCurrentLife(this.lifeR + Float.parseFloat(this.inputText + "00"));
					} else {
						this.setCurrentLife(this.lifeR + Float.parseFloat(this.inputText));
					}
				}
			}

			if(this.operator == 1) {
				this.streamId = this.playSound(this.se1);
				if(this.lifeMode == 0) {
					this.shownLife = (int)this.lifeL;
					// Under the Japanese locale, subtracting from a life already at 0 shows a
					// special message; its duration is changed for this message and set back after
					// show.
					if(this.lifeL == 0.0F && Locale.JAPAN.equals(Locale.getDefault())) {
						this.toast.setText("もうやめて！ " + this.secondName + "\nとっくに " + this.firstName + " のライフはゼロよ！");
						this.toast.setDuration(1);
						this.toast.show();
						this.toast.setDuration(0);
					}

					if(this.inputText.length() <= 2 && Integer.parseInt(this.inputText) != 50 && this.round != 1) {
						this.setCurrentLife(this.lifeL - Float.parseFloat(this.inputText + "00"));
					} else {
						this.setCurrentLife(this.lifeL - Float.parseFloat(this.inputText));
					}
				}

				if(this.lifeMode == 1) {
					this.shownLife = (int)this.lifeR;
					if(this.lifeR == 0.0F && Locale.JAPAN.equals(Locale.getDefault())) {
						this.toast.setText("もうやめて！ " + this.firstName + "\nとっくに " + this.secondName + " のライフはゼロよ！");
						this.toast.setDuration(1);
						this.toast.show();
						this.toast.setDuration(0);
					}

					if(this.inputText.length() <= 2 && Integer.parseInt(this.inputText) != 50 && this.round != 1) {
						this.setCurrentLife(this.lifeR - Float.parseFloat(this.inputText + "00"));
					} else {
						this.setCurrentLife(this.lifeR - Float.parseFloat(this.inputText));
					}
				}
			}

			//ライフ増減表示用のスレッドを開始
			(new Thread(this)).start();
		}

		// In state 1 Clear asks for confirmation through DuelDialogClickListener code 1. In states
		// 2 and 3 it returns to idle and calls refreshDisplay(1), which restores the life texts
		// over the typed entry and, as a mode-1 call, appends the current lives to both logs. Only
		// state 3 empties inputText.
		if(view == this.ClearButton) {
			if(this.state == 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(2131361884);
				builder.setIcon(2131034198);
				builder.setPositiveButton(2131361816, new DuelDialogClickListener(this,1));
				builder.setNegativeButton(2131361813,new NoOpClickListener(0));
				builder.create().show();
			}

			if(this.state == 2) {
				this.state = 1;
				this.refreshDisplay(1);
			}

			if(this.state == 3) {
				this.state = 1;
				this.refreshDisplay(1);
				this.inputText = "";
			}
		}

		if(view == this.menu && this.state == 1) {
			this.openOptionsMenu();
		}

		if(view == this.wiki && this.state == 1) {
			this.startActivity(new Intent(this,Wiki.class));
		}

		if(view == this.otherButton && this.state == 1) {
			if(this.counterMode == 1) {
				// 8 and 0 are View.GONE and View.VISIBLE, so each press shows or hides the counter
				// panel.
				if(this.counterInclude.getVisibility() == 8) {
					this.counterInclude.setVisibility(0);
				} else {
					this.counterInclude.setVisibility(8);
				}
			} else {
				this.startActivity(new Intent(this,Counter.class));
			}
		}

		if(view == this.musicPlayerButton) {
			// A stopped MediaPlayer cannot start again without being prepared, so each play first
			// resets and then sets looping, the source, prepare and start in that order. Any
			// failure resets the player and shows an error toast.
			if(!this.mediaPlayer.isPlaying()) {
				try {

					this.mediaPlayer.reset();
					switch(this.roop) {
						case 0:
						default:
							break;
						case 1:
							this.mediaPlayer.setLooping(true);
					}

					this.mediaPlayer.setDataSource(this.activity, Uri.parse(this.musicPath));
					this.mediaPlayer.prepare();
					this.mediaPlayer.start();
				} catch (Exception ex) {
					ex.printStackTrace();
					this.mediaPlayer.reset();
					Toast.makeText(this.activity, this.resEx.getString(2131361946), 1).show();
				}
			} else {
				this.mediaPlayer.stop();
			}
		}

	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN of the back key is intercepted: it opens an exit-confirm dialog and
		// consumes the event. Every other key event goes to the default handling.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			 if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			      this.dig = new AlertDialog.Builder(this);
			      this.dig.setIcon(2131034161);
			      this.dig.setTitle(this.resEx.getString(2131361800));
			      this.dig.setPositiveButton(this.resEx.getString(2131361816), new DuelDialogClickListener(this,5));
			      this.dig.setNegativeButton(this.resEx.getString(2131361813),new NoOpClickListener(1));
			      this.dig1 = this.dig.create();
			      this.dig1.setOnShowListener(new DuelDialogShowListener(this,4));
			      this.dig1.setOnDismissListener(new TimerRestartListener(this,3));
			      this.dig1.show();
			      return true;
			    }
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Request 0 comes from picking a background image. The persistable read permission keeps
		// the URI usable after a restart, and the path is stored under the key for the current
		// orientation.
		if (requestCode == 0 && resultCode == -1) {
			try {
				int takeFlags = (data.getFlags() & (
						Intent.FLAG_GRANT_READ_URI_PERMISSION));
				ContentResolver resolver = activity.getContentResolver();
				resolver.takePersistableUriPermission(Objects.requireNonNull(data.getData()), takeFlags);
				this.mainImage.setImageURI(data.getData());//背景変えたら記録
				// backgroundType and backgroundMode become 2 so onCreate shows the picked image next time, under the
				// key for the current orientation.
				backgroundMode = 2;
				backgroundType = 2;
				SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
				int status = getResources().getConfiguration().orientation;
				if (status == Configuration.ORIENTATION_LANDSCAPE) {
					editor.putInt("background", backgroundMode);
					editor.putString("backgroundPath_yoko", data.getDataString());
					editor.apply();
				}
				if (status == Configuration.ORIENTATION_PORTRAIT) {
					editor.putInt("background", backgroundMode);
					editor.putString("backgroundPath", data.getDataString());
					editor.apply();
				}
				bgPath = data.getDataString();
			} catch (Exception e) {
				Log.v("", "画像例外発生");
			}

		} else if (requestCode == 1 && resultCode == -1) {
			// Request 1 comes from menu item 6. The picked audio URI is stored as musicPath, which
			// the music button plays.
			int takeFlags = (data.getFlags() & (
					Intent.FLAG_GRANT_READ_URI_PERMISSION));
			ContentResolver resolver = activity.getContentResolver();
			resolver.takePersistableUriPermission(Objects.requireNonNull(data.getData()), takeFlags);
			SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
			editor.putString("musicPath", data.getDataString());
			musicPath = data.getDataString();
			editor.apply();

		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			//RESULT_OKは-1
			if (Objects.equals(data.getStringExtra("player"), "left")) {
				lifeMode = 0;
				leftLifeText.setTextColor(Color.YELLOW);
				rightLifeText.setTextColor(Color.WHITE);
				leftNameView.setBackgroundColor(0xffff0000);
				rightNameView.setBackgroundColor(805306623);
			} else {
				lifeMode = 1;
				rightLifeText.setTextColor(Color.YELLOW);
				leftLifeText.setTextColor(Color.WHITE);
				leftNameView.setBackgroundColor(0x30ff0000);
				rightNameView.setBackgroundColor(-16448001);
			}
		} else if (requestCode == 3 && resultCode == -1) {
			// Request 3 stores its URI only under "backgroundPath2".
			try {
				int takeFlags = (data.getFlags() & (
						Intent.FLAG_GRANT_READ_URI_PERMISSION));
				ContentResolver resolver = activity.getContentResolver();
				resolver.takePersistableUriPermission(Objects.requireNonNull(data.getData()), takeFlags);
				SharedPreferences.Editor editor = getSharedPreferences("pref", 0).edit();
				editor.putString("backgroundPath2", data.getDataString());
				editor.apply();
				data.getDataString();

			} catch (Exception e) {
				Log.v("", "画像例外発生");
			}
		}
		}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		// Item ids here are the values onOptionsItemSelected switches on; id 99 opens a submenu
		// whose items use group 1.
		super.onCreateOptionsMenu(menu);
		menu.add(0, 2, 0, this.resEx.getString(2131361924)).setIcon(android.R.drawable.ic_menu_gallery);
		menu.add(0, 6, 0, this.resEx.getString(2131361805)).setIcon(android.R.drawable.ic_media_next);
		menu.add(0, 1, 0, this.resEx.getString(2131361817)).setIcon(android.R.drawable.ic_menu_manage);
		menu.add(0, 5, 0, this.resEx.getString(2131361794)).setIcon(android.R.drawable.ic_lock_silent_mode_off);
		menu.add(0, 9, 0, this.resEx.getString(2131361841)).setIcon(android.R.drawable.ic_menu_edit);
		SubMenu sub1 = menu.addSubMenu(0, 99, 0, this.resEx.getString(2131361890));
		sub1.add(1, 7, 0, this.resEx.getString(2131361802));
		sub1.add(1, 8, 0, this.resEx.getString(2131361844));
		sub1.add(1, 4, 0, 2131361889).setIcon(android.R.drawable.ic_menu_help);
		sub1.add(1, 10, 0, 2131361891).setIcon(android.R.drawable.ic_menu_help);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem menuItem) {
		// Dialog-opening cases cancel the idle timer first, so the big life view does not open
		// over the dialog; the dismiss listeners are handed a code for restarting it.
		switch(menuItem.getItemId()) {
			case 0:
				if(this.idleTimer != null) {
					this.idleTimer.cancel();
					this.idleTimer = null;
				}

				String[] linkItems = new String[]{"遊戯王カードwiki", "遊戯王☆カード検索", "オススメアプリ", "iPhone版 計算王"};
				this.dig = (new AlertDialog.Builder(this)).setTitle(2131361904).setIcon(2131034199).setItems(linkItems, new DuelDialogClickListener(this,6));
				this.dig1 = this.dig.create();
				this.dig1.setOnShowListener(new DuelDialogShowListener(this,5));
				this.dig1.setOnDismissListener(new TimerRestartListener(this,4));
				this.dig1.show();
				return true;
			case 1:
				// Toggles round between 0 and 1. When round is 1, the start button stops turning
				// short entries into hundreds.
				if(this.round == 0) {
					this.round = 1;
					this.toast.setText(2131361818);
				} else {
					this.round = 0;
					this.toast.setText(2131361819);
				}

				this.toast.show();
				return true;
			case 2:
				if(this.idleTimer != null) {
					this.idleTimer.cancel();
					this.idleTimer = null;
				}

				String[] backgroundItems = new String[]{this.resEx.getString(2131361925),this.resEx.getString(2131361926),
						this.resEx.getString(2131361927),this.resEx.getString(2131361929),this.resEx.getString(2131361928)};
				this.dig = (new AlertDialog.Builder(this)).setTitle(this.resEx.getString(2131361904)).setIcon(2131034199).
						setItems(backgroundItems, new DuelDialogClickListener(this,7));
				this.dig1 = this.dig.create();
				this.dig1.setOnShowListener(new DuelDialogShowListener(this,6));
				this.dig1.setOnDismissListener(new TimerRestartListener(this,5));
				this.dig1.show();
				return true;
			case 3:
				WindowManager.LayoutParams _w = this.getWindow().getAttributes();
				_w.screenBrightness = 0.1F;
				this.getWindow().setAttributes(_w);
				return true;
			case 4:
				if (screenOff != null) {
					screenOff.cancel();
					screenOff = null;
				}
				this.startActivity(new Intent(this,Help.class));
				return true;
			case 5:
				if(this.idleTimer != null) {
					this.idleTimer.cancel();
					this.idleTimer = null;
				}

				String[] soundItems = new String[]{this.resEx.getString(2131361796),this.resEx.getString(2131361795),this.resEx.getString(2131361797)};
				this.dig = (new AlertDialog.Builder(this)).setTitle(this.resEx.getString(2131361904)).setIcon(2131034199).setItems(soundItems,new DuelDialogClickListener(this,8));
				this.dig1 = this.dig.create();
				this.dig1.setOnShowListener(new DuelDialogShowListener(this,7));
				this.dig1.setOnDismissListener(new TimerRestartListener(this,6));
				this.dig1.show();
				return true;
			case 6:
				// Opens the system document picker for audio; the result comes back to
				// onActivityResult with request code 1.
				Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("audio/*");
				this.startActivityForResult(intent, 1);
				return true;
			case 7:
				// Toggles loop playback and saves it, so onCreate reads it back as roop next time.
				if(this.roop == 0) {
					this.roop = 1;
					this.toast.setText(this.resEx.getString(2131361804));
				} else {
					this.roop = 0;
					this.toast.setText(this.resEx.getString(2131361803));
				}

				this.toast.show();
				SharedPreferences.Editor ed = getSharedPreferences("pref", MODE_PRIVATE).edit();
				ed.putInt("music_loop_flag", this.roop);
				ed.apply();
				return true;
			case 8:
				// Turning the counter mode off also hides the panel; turning it on leaves the
				// panel hidden until the other button shows it.
				if(this.counterMode == 1) {
					this.counterMode = 0;
					this.toast.setText(this.resEx.getString(2131361845));
					this.toast.show();
					this.counterInclude.setVisibility(8);
				} else {
					this.counterMode = 1;
					this.toast.setText(this.resEx.getString(2131361846));
					this.toast.show();
				}

				return true;
			case 9:
				// Lists the four stored costs with their defaults; a row click goes to
				// DuelDialogClickListener code 9.
				String[] costl = new String[]{
						"cost1：" + this.getSharedPreferences("pref", MODE_PRIVATE).getInt("cost" +
								"1", 2000),
						"cost2：" +
								this.getSharedPreferences("pref", MODE_PRIVATE).getInt("cost2", 1500),
						"cost3：" +
								this.getSharedPreferences("pref", MODE_PRIVATE).getInt("cost3", 1000),
						"cost4：" +
								this.getSharedPreferences("pref", MODE_PRIVATE).getInt("cost4", 800)};
				this.dig = (new AlertDialog.Builder(this)).setTitle(2131361842).setIcon(2131034199).setItems(costl, new DuelDialogClickListener(this,9));
				this.dig.show();
				return true;
			case 10:
				// Opens the policy page in a browser through ACTION_VIEW.
				Uri uri = Uri.parse("https://privacy.example/privacy-policy.html");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
				return true;
			default:
				return true;
		}
	}

	@Override
	public final void onOptionsMenuClosed(final Menu menu) {
		// Restarts the idle timer that onPrepareOptionsMenu cancelled; a launch is scheduled only
		// when the big life view is enabled.
		this.idleTimer = new Timer(true);
		//生存時間を設定
		if(bigLifeEnabled){
			idleTimer = new Timer(true);
			idleTimer.schedule(new LifeViewLaunchTask(this,13),3000);
		}

	}

	@Override
	public final void onPause() {
		super.onPause();
		// Both timers are cancelled so no LifeViewLaunchTask runs while the activity is not in the
		// foreground; onResume creates them again.
		if(this.screenOff != null) {
			this.screenOff.cancel();
			screenOff = null;
		}

		if(this.idleTimer != null) {
			this.idleTimer.cancel();
			this.idleTimer = null;
		}

	}

	@Override
	public final boolean onPrepareOptionsMenu(final Menu menu) {
		//付属のメニューが押されたらタイマー解除
		if(this.idleTimer != null) {
			this.idleTimer.cancel();
			this.idleTimer = null;
		}

		return true;
	}

	@Override
	public final void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		//以下変数情報の復元
		this.lifeR = savedInstanceState.getFloat("lpr");
		this.lifeL = savedInstanceState.getFloat("lpl");
		this.rightlog = savedInstanceState.getString("logr");
		this.leftlog = savedInstanceState.getString("logl");
		Serializable holderObj = savedInstanceState.getSerializable("log");
		// onSaveInstanceState always writes "log", so this only throws if the bundle came from
		// somewhere else.
		Objects.requireNonNull(holderObj);
		LogHolder holder = (LogHolder) holderObj;
		this.logArray = holder.entries;
		this.counter = savedInstanceState.getInt("log_counter");
		this.counterValue = savedInstanceState.getInt("main_counter_value");
		this.counterText.setText(savedInstanceState.getString("main_counter_text"));
		// Mode 0 rewrites the life texts without appending to the restored logs.
		this.refreshDisplay(0);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (screenOff != null) {
			screenOff.cancel();
			screenOff = null;
		}
		if (idleTimer != null) {
			idleTimer.cancel();
			idleTimer = null;
		}
		// On return the brightness is restored and dimming is scheduled after six seconds, twice
		// the delay used after a click.
		if(preference.getBoolean("light_setting", true)) {
			final Window _window = getWindow();
			WindowManager.LayoutParams _w = _window.getAttributes();
			_w.screenBrightness = (brightness != 0) ? (brightness / 255.0F) : 0.05F;
			_window.setAttributes(_w);
			screenOff = new Timer(true);
			screenOff.schedule(new LifeViewLaunchTask(this,1),6000);
		}
		idleTimer = new Timer(true);
		//生存時間を設定
		if(bigLifeEnabled){
			idleTimer.schedule(new LifeViewLaunchTask(this,2),3000);
		}
	}

	@Override
	public final void run() {
		// When mediaPlayerMode is nonzero, the loop and tick 2 are skipped, and only tick 3 is
		// posted.
		if (this.mediaPlayerMode == 0) {
			// These copies are taken once, at the start of the run; clicks that later change
			// operator or lifeMode do not alter them.
			animationOperation = this.operator;
			animationPlayer = this.lifeMode;
			targetLife = (int)(animationPlayer == 0 ? this.lifeL : this.lifeR);
			// changeSize is the size of the change; with shownLife at 8000 and a new life of
			// 6800, changeSize is 1200. For a gain the sign is flipped below, so changeSize stays
			// positive.
			changeSize = this.shownLife - targetLife;
			if(this.operator == 1) {
				// Nothing in this method changes shownLife, so the loop ends only when the posted
				// ticks have brought shownLife down to targetLife. Each pass waits 5 ms on this
				// background thread, and UI work reaches the main thread through handler.
				while(this.shownLife > targetLife) {
					handler.post(new ScoreTickRunnable(this,0));

					try {
						Thread.sleep(5L);
					} catch (InterruptedException ignored) {
					}
				}
			} else if(this.operator == 0) {
				changeSize = -(this.shownLife - targetLife);

				// Mirrors the loss loop above with tick code 1, running until shownLife has risen
				// to targetLife.
				while(this.shownLife < targetLife) {
					handler.post(new ScoreTickRunnable(this,1));

					try {
						Thread.sleep(5L);
					} catch (InterruptedException ignored) {
					}
				}
			}

			// Posted once counting has finished, after every tick from the loop.
			handler.post(new ScoreTickRunnable(this,2));
		}

		// Posted on every run, whether or not sounds and animation are enabled.
		handler.post(new ScoreTickRunnable(this,3));
	}

	/**
	 * Initialised to 0 before any lifecycle method runs; saved as "main_counter_value", and
	 * changed by the counter buttons in onClick.
	 */
	public int counterValue =0;
}
