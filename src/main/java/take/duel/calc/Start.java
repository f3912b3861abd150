/*
 * Serves as the setup screen shown before a duel. onCreate restores five radio groups from the
 * "pref" preferences file and then stores the installed version code there as its final step.
 * Under the Japanese locale it also opens a notice screen when the stored version differs from the
 * installed one, and counts launches to show a rating dialog. onClick handles the start button by
 * writing each choice back to "pref" and passing life and counter mode to the duel activity. The
 * other three buttons open the store page, share a text, or open help.
 */
package take.duel.calc;

import app.duel.listeners.RatingDialogListener;
import app.duel.listeners.StartupRatingTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import rating.RatingManager;

import java.util.Locale;

import app.ads.LaterRatingListener;

public class Start extends Activity implements View.OnClickListener{


	// 変数の定義
	public int startLife;
	/**
	 * Holds 1 when radio10 is checked and 0 otherwise, then sent as the "COUNTER" extra.
	 */
	public int counterMode;
	public Button startDuelButton;
	public Button shareButton;
	public Button rateButton;
	public Button helpButton;
	public RadioGroup lifeRadioGroup;
	public RadioGroup lightRadioGroup;
	public RadioGroup counterRadioGroup;
	public RadioGroup orientationRadioGroup;
	public RadioGroup bigLifeRadioGroup;
	public SharedPreferences pref;
	/**
	 * Filled from "kidou_num" only under the Japanese locale; otherwise it stays 0.
	 */
	public int launchCount;
	/**
	 * The version code stored by the previous run, or 0 when none has been stored yet.
	 */
	public int versioncode;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		// SharedPreferencesの取得
		pref = getSharedPreferences("pref",MODE_PRIVATE);
		
		// ID設定
		startDuelButton = (Button)this.findViewById(R.id.button1);
		rateButton = (Button)this.findViewById(R.id.button_rate); 
		shareButton = (Button)this.findViewById(R.id.button_share);
		helpButton = (Button)this.findViewById(R.id.button_help);
		startDuelButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		this.lifeRadioGroup = (RadioGroup)this.findViewById(R.id.radioGroup1);
		this.lightRadioGroup = (RadioGroup)this.findViewById(R.id.radioGroup2);
		this.counterRadioGroup = (RadioGroup)this.findViewById(R.id.radioGroup3);
		this.orientationRadioGroup = (RadioGroup)this.findViewById(R.id.RadioGroup_orientation);
		this.bigLifeRadioGroup = (RadioGroup)this.findViewById(R.id.radioGroup_biglife);
		

		StartupRatingTask rListener = new StartupRatingTask();
		RatingManager.getInstance().initialize(this,rListener);

		// 前回設定を読み込む
		if(pref.getBoolean("life_4000", false)){
			lifeRadioGroup.check(R.id.radio8);
		}else{
			lifeRadioGroup.check(R.id.radio7);
		}
		
		if(pref.getBoolean("light_setting", false)){
			lightRadioGroup.check(R.id.radio4);
		}else{
			lightRadioGroup.check(R.id.radio5);
		}
		
		if(pref.getBoolean("detail_counter", false)){
			counterRadioGroup.check(R.id.radio9);
		}else{
			counterRadioGroup.check(R.id.radio10);
		}
		
		// Restores the three-way orientation choice written in onClick as 1, 2 or 3. The default 1
		// selects radio0, and any stored value other than 1 or 2 selects radio_muki.
		if(pref.getInt("gamen_muki2", 1)==1){
			orientationRadioGroup.check(R.id.radio0);
		}else if(pref.getInt("gamen_muki2", 1)==2){
			orientationRadioGroup.check(R.id.radio_muki2);
		}else{
			orientationRadioGroup.check(R.id.radio_muki);
		}
		
		if(pref.getBoolean("biglife", false)){
			bigLifeRadioGroup.check(R.id.radio11);
		}else{
			bigLifeRadioGroup.check(R.id.radio12);
		}
		
		
		// 最後に起動されたバージョンを読み込み
		SharedPreferences sPref = this.getSharedPreferences("pref", 0);
		versioncode = sPref.getInt("versioncode", 0);
		PackageInfo pack = null;
		try {
			// Reads the installed package's versionCode, which is compared below and saved at the
			// end.
			pack = this.getPackageManager().getPackageInfo(
					"take.duel.calc",PackageManager.GET_META_DATA );
			
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		// 情報ページを表示するかの処理
		if(Locale.JAPAN.equals(Locale.getDefault())){
			// On a first run the stored value is 0, so it differs from the installed version and
			// the notice screen opens.
			if(versioncode != pack.versionCode){

				Intent intent = new Intent(this,take.duel.calc.Notice.class);
				this.startActivity(intent);
			}
			
			int i = pref.getInt("kidou_num", 0);
			this.launchCount=i;
			
			// The count read here is the number of earlier Japanese-locale launches: the first
			// launch reads 0 and stores 1, so the dialog appears on the sixth launch.
			if(launchCount==5){
				AlertDialog.Builder dlg = new AlertDialog.Builder(this);
				dlg.setTitle("お願い");
				dlg.setMessage("このアプリを気に入った方は、ぜひ評価☆をお願いします！");
				dlg.setPositiveButton("☆をつける", new RatingDialogListener(this, 1));
				dlg.setNeutralButton("後でする", new LaterRatingListener(this, pref));
				dlg.setNegativeButton("評価しない", new RatingDialogListener(this, 0));
				dlg.show();
				
			}
			// Written on every launch under this locale, after the check, so the next launch sees
			// the incremented value.
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("kidou_num", launchCount+1);
			editor.commit();
		}
		
		// バージョンを保存(最後の処理)
		SharedPreferences.Editor editor = sPref.edit();
		editor.putInt("versioncode", pack.versionCode);
		editor.commit();
	}
	
	public void onClick(View v){
		if(v == startDuelButton){
			// 対戦画面へ(ライフ先行後攻カウンタモードを同時に送る)
			Intent intent = new Intent(this, Duel_calculaterActivity.class);
			
			SharedPreferences.Editor editor = pref.edit();
			// radio7 gives 8000 and stores life_4000 false; any other selection gives 4000, which
			// is restored as radio8 on the next start.
			if(lifeRadioGroup.getCheckedRadioButtonId()==R.id.radio7){
				startLife = 8000;
				editor.putBoolean("life_4000", false);
			}else{
				startLife = 4000;
				editor.putBoolean("life_4000", true);
			}
			// The same editor collects all edits, so each commit writes everything put so far
			// synchronously.
			editor.commit();
			
			if(lightRadioGroup.getCheckedRadioButtonId()==R.id.radio4){
				editor.putBoolean("light_setting", true);
			}else{
				editor.putBoolean("light_setting",false);
			}
			editor.commit();
			
			// radio10 maps to counterMode 1 and stores detail_counter false, and onCreate restores
			// radio10 when that key is false.
			if(counterRadioGroup.getCheckedRadioButtonId()==R.id.radio10){
				counterMode = 1;
				editor.putBoolean("detail_counter", false);
			}else{
				counterMode = 0;
				editor.putBoolean("detail_counter", true);
			}
			editor.commit();
			
			if(bigLifeRadioGroup.getCheckedRadioButtonId()==R.id.radio12){
				editor.putBoolean("biglife", false);
			}else{
				editor.putBoolean("biglife", true);
			}
			editor.commit();
			if(orientationRadioGroup.getCheckedRadioButtonId()==R.id.radio0){
				editor.putInt("gamen_muki2", 1);
			}else if(orientationRadioGroup.getCheckedRadioButtonId()==R.id.radio_muki2){
				editor.putInt("gamen_muki2", 2);
			}else{
				editor.putInt("gamen_muki2", 3);
			}
			editor.commit();
			
			// データを送る（先行後行,ライフ,カウンタ）
			intent.putExtra("LIGHT", 0);
			intent.putExtra("LIFE", startLife);
			intent.putExtra("COUNTER", counterMode);
			this.startActivity(intent);
			// Finishing the activity removes the setup screen, so going back from the duel screen
			// does not return here.
			this.finish();
		}
		
		if(v == rateButton){
				Uri uri =Uri.parse("https://play.google.com/store/apps/details?id=take.duel.calc");
				Intent i = new Intent(Intent.ACTION_VIEW,uri);
				this.startActivity(i);
		}
		
		if(v == shareButton){
			try{
			Intent intent = new Intent();
			// Restricting the intent to one package makes startActivity throw
			// ActivityNotFoundException when that app is absent. The catch block below then sends
			// a plain share intent that any app can handle.
			intent.setPackage("com.twitter.android");
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The Japanese locale gets the longer text with both store links and a hashtag; every
			// other locale gets one English line with the Android link.
			if(Locale.JAPAN.equals(Locale.getDefault())){
			intent.putExtra(Intent.EXTRA_TEXT,"デュエル用計算機アプリ 計算王 無料ダウンロード！\n Android版\nhttps://play.google.com/store/apps/details?id=take.duel.calc\niPhone版\nhttps://itunes.apple.com/us/app/ji-suan-wang-yueru-yong-ji/id673754206?mt=8\n #遊戯王 ");
			}else{
				intent.putExtra(Intent.EXTRA_TEXT,"Duel☆Calculator free for Android\nhttps://play.google.com/store/apps/details?id=take.duel.calc");
			}
			startActivity(intent);
			}catch(ActivityNotFoundException e){
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				String text = "デュエル用計算機アプリ 計算王 \n Android版\nhttps://play.google.com/store/apps/details?id=take.duel.calc\niPhone版\nhttps://itunes.apple.com/us/app/ji-suan-wang-yueru-yong-ji/id673754206?mt=8\n #遊戯王 ";
				// Uses the same locale rule as the first attempt, so the fallback shares
				// comparable text.
				if(!Locale.JAPAN.equals(Locale.getDefault())){
					text = "Duel☆Calculator free for Android\nhttps://play.google.com/store/apps/details?id=take.duel.calc";
				}
				intent.putExtra(Intent.EXTRA_TEXT,text);
				startActivity(intent);
			}
		}
		if(v == helpButton){
			Intent intent = new Intent(this, Help.class);
			this.startActivity(intent);
		}

	}
	
}
