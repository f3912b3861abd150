/*
 * Dice roll screen that works like the coin screen. roll hides both buttons and draws a new result
 * from RandomSource. It then starts a 900 ms drop animation, a worker thread and the dice frame
 * animation. The worker waits 1500 ms and posts a UiRunnable through the main-thread handler, and
 * focus triggers only the first roll.
 */
package take.duel.calc;

import app.duel.listeners.RandomSource;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.UiRunnable;

public class Dice extends Activity implements View.OnClickListener, Runnable {
    /**
     * Stays null until the first roll, which is what onWindowFocusChanged checks to avoid rolling
     * again.
     */
    public AnimationDrawable diceAnimation;
    public RandomSource random;
    public TranslateAnimation rollAnimation;
    public Button rollButton;
    public Button backButton;
    public ImageView diceImage;
    public final Handler handler = new Handler();

    public int result;

    public final void roll() {
        backButton.setVisibility(View.INVISIBLE);
        rollButton.setVisibility(View.INVISIBLE);
        // The result is drawn before any animation starts, so it is already fixed when the worker
        // thread posts 1500 ms later.
        result = random.nextInt(60000);
        diceImage.setBackgroundResource(R.drawable.anime_dice);
        diceAnimation = (AnimationDrawable) diceImage.getBackground();
        // Starts at 1500 px above its place and slides down over 900 ms, finishing before the
        // worker's wait ends.
        rollAnimation = new TranslateAnimation(0f, 0f, -1500f, 0f);
        rollAnimation.setDuration(900);
        diceImage.startAnimation(rollAnimation);
        Thread t = new Thread(this);
        t.start();
        diceAnimation.start();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
        if (v == rollButton) {
            roll();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dice);

        backButton = (Button) findViewById(R.id.dice_button1);
        rollButton = (Button) findViewById(R.id.dice_button2);
        // Both buttons start hidden, and the image has no click listener, so the first roll can
        // only come from the focus change.
        backButton.setVisibility(View.INVISIBLE);
        rollButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this);
        rollButton.setOnClickListener(this);

        diceImage = (ImageView) findViewById(R.id.diceimage);

        random = new RandomSource();
        // Any exception from the orientation setup is swallowed, leaving the current orientation
        // in place.
        try {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns often, for example after dialogs close. Only the first gain, while
        // diceAnimation is still null, rolls automatically.
        if (hasFocus && diceAnimation == null) {
            roll();
        }
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1500);   // 指定ミリ秒間、処理をストップする
            // The handler belongs to the main thread, so this runnable runs on the UI thread. An
            // interrupt during the sleep skips it.
            handler.post(new UiRunnable(18, this));
        } catch (InterruptedException e) {
        }
    }
}
