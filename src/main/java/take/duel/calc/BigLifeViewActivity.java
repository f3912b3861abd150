/*
 * Full-screen landscape view of both players' life values and names, all taken from intent extras.
 * Taps on the left, right and middle frames go to DuelButtonListener with codes 1, 2 and 0. Text
 * sizes scale with the screen height, and the background image comes from a stored URI. When the
 * light setting is on, the window starts dimmed and a LifeViewLaunchTask runs on a timer, which
 * onDestroy cancels.
 */
package take.duel.calc;

import app.duel.listeners.DuelButtonListener;
import app.duel.listeners.LifeViewLaunchTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

public class BigLifeViewActivity extends Activity {
    public Handler handler;
    public TextView leftCounterView;
    public TextView leftLifeView;
    public TextView leftNameView;
    public ImageView backgroundView;
    public TextView rightCounterView;
    public TextView rightLifeView;
    public TextView rightNameView;
    public Timer brightnessTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biglifeview);

        // Created in onCreate on the main thread, so this handler is bound to the main looper.
        handler = new Handler();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        View decorView = getWindow().getDecorView();
        // These flags hide the status and navigation bars. Plain IMMERSIVE, not the sticky
        // variant, keeps the bars hidden until the user swipes them back.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);

        Intent intent = getIntent();
        LinearLayout lf = (LinearLayout) findViewById(R.id.biglife_frame_left);
        // Each frame gets its own listener instance, and the first argument tells the listener
        // which frame was tapped.
        lf.setOnClickListener(new DuelButtonListener(1, this));
        LinearLayout rg = (LinearLayout) findViewById(R.id.biglife_frame_right);
        rg.setOnClickListener(new DuelButtonListener(2, this));
        LinearLayout vs = (LinearLayout) findViewById(R.id.biglife_frame_vs);
        vs.setOnClickListener(new DuelButtonListener(0, this));

        leftLifeView = (TextView) findViewById(R.id.biglife_text_left);
        rightLifeView = (TextView) findViewById(R.id.biglife_text_right);
        leftNameView = (TextView) findViewById(R.id.biglife_name_left);
        rightNameView = (TextView) findViewById(R.id.biglife_name_right);
        leftCounterView = (TextView) findViewById(R.id.biglife_counter_left);
        rightCounterView = (TextView) findViewById(R.id.biglife_counter_right);
        this.backgroundView = (ImageView) findViewById(R.id.biglife_background);

        Display disp = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        disp.getMetrics(outMetrics);
        // Worked sizes for a height of 720 px: life text 180 px, names 60 px, counters 144 px. The
        // life views also get a top padding of -60 px, which pulls the large digits upward.
        int height = outMetrics.heightPixels;
        leftLifeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 4);
        rightLifeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 4);
        leftNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 12);
        rightNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 12);
        leftCounterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 5);
        rightCounterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 5);
        leftLifeView.setPadding(0, -height / 12, 0, 0);
        rightLifeView.setPadding(0, -height / 12, 0, 0);

        // Expects the extras lp, rp, ln and rn. An absent extra comes back as null.
        leftLifeView.setText(intent.getStringExtra("lp"));
        rightLifeView.setText(intent.getStringExtra("rp"));
        leftNameView.setText(intent.getStringExtra("ln"));
        rightNameView.setText(intent.getStringExtra("rn"));

        SharedPreferences appPref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        appPref.getInt("background", 0);

        String str = appPref.getString("backgroundPath2", "");
        Uri uri = Uri.parse(str);
        backgroundView.setImageURI(uri);

        // The setting defaults to true, so dimming happens unless it has been turned off.
        boolean light = appPref.getBoolean("light_setting", true);

        if (light) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // Overrides the system brightness for this window only, down to 5 percent.
            lp.screenBrightness = 0.05f;
            this.getWindow().setAttributes(lp);
            // Timer(true) runs its thread as a daemon. The task is scheduled after 1 ms and runs
            // on the timer thread, not on the UI thread.
            brightnessTimer = new Timer(true);
            brightnessTimer.schedule(new LifeViewLaunchTask(this, 19), 1);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check is needed because the timer exists only when the light setting was on.
        // Cancelling it stops any pending task.
        if (brightnessTimer != null) {
            brightnessTimer.cancel();
            brightnessTimer = null;
        }
    }
}
