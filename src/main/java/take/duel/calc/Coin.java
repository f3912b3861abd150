/*
 * Coin flip screen. Each call to flip hides both buttons, starts the coin frame animation and a
 * 1000 ms drop from 1500 px above, and starts a worker thread running run. That thread waits 1800
 * ms and then posts a UiRunnable through the main-thread handler.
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

/**
 * Coin flip screen. The first flip starts when the window gains focus; later ones come from the
 * flip button.
 */
public class Coin extends Activity implements View.OnClickListener, Runnable {
    /**
     * Stays null until the first flip, and that null is the signal onWindowFocusChanged uses to
     * decide whether to flip.
     */
    public AnimationDrawable coinAnimation;
    public RandomSource random;
    public TranslateAnimation dropAnimation;
    public Button flipButton;
    public Button backButton;
    public ImageView coinImage;
    /**
     * Created with the activity on the main thread, so runnables posted from the worker thread run
     * on the UI thread.
     */
    public final Handler handler = new Handler();

    public final void flip() {
        dropAnimation = new TranslateAnimation(0f, 0f, -1500f, 0f);
        dropAnimation.setDuration(1000);

        coinImage.setBackgroundResource(R.drawable.anime_coin);
        // After setBackgroundResource, getBackground returns the drawable built from anime_coin.
        // The cast needs that resource to be an animation drawable.
        coinAnimation = (AnimationDrawable) coinImage.getBackground();

        backButton.setVisibility(View.INVISIBLE);
        flipButton.setVisibility(View.INVISIBLE);
        // Every flip starts a new thread. Hiding both buttons first is what keeps a second flip
        // from being started from them while one is running.
        Thread t = new Thread(this);
        t.start();
        coinAnimation.start();
        coinImage.startAnimation(dropAnimation);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
        if (v == flipButton) {
            flip();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin);

        backButton = (Button) findViewById(R.id.coin_button1);
        flipButton = (Button) findViewById(R.id.coin_button2);
        backButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        // Both buttons start hidden here as well, so nothing can be pressed before the first flip.
        backButton.setVisibility(View.INVISIBLE);
        flipButton.setVisibility(View.INVISIBLE);

        coinImage = (ImageView) findViewById(R.id.coinimage);
        // Clicks on the image reach onClick but match neither button, so they change nothing
        // there.
        coinImage.setOnClickListener(this);

        random = new RandomSource();
        // Any exception while reading or setting orientation is swallowed, and the screen keeps
        // the orientation it already had.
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
        // Focus can be gained many times, for example after a dialog closes. The null check limits
        // the automatic flip to the first time only.
        if (hasFocus && coinAnimation == null) {
            flip();
        }
    }

    @Override
    public final void run() {
        try {
            // The 1800 ms wait outlasts the 1000 ms drop. An interrupt during the sleep skips the
            // post entirely.
            Thread.sleep(1800);
            handler.post(new UiRunnable(17, this));
        } catch (InterruptedException e) {
        }
    }
}
