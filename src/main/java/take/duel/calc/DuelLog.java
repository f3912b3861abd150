/*
 * Read-only log screen. It fills two log texts and two player names from intent extras. It locks
 * the orientation that was current at launch and queues a UiRunnable on the scroll view. The close
 * button finishes the activity.
 */
package take.duel.calc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.UiRunnable;

public class DuelLog extends Activity implements View.OnClickListener {
    public Button closeButton;
    public TextView leftLogView;
    public TextView player1View;
    public TextView player2View;
    public TextView rightLogView;
    public ScrollView logScroll;

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duellog);


        rightLogView = (TextView) findViewById(R.id.textView2);
        leftLogView = (TextView) findViewById(R.id.textView1);
        player1View = (TextView) findViewById(R.id.textView3);
        player2View = (TextView) findViewById(R.id.textView4);
        closeButton = (Button) findViewById(R.id.log_close);
        closeButton.setOnClickListener(this);
        logScroll = (ScrollView) findViewById(R.id.duel_log_scroll);

        Intent intent = getIntent();
        // The launching intent must carry extras, because getExtras returns null when it has none.
        // The keys read are LOGR, LOGL, PLAYER1 and PLAYER2.
        Bundle extras = intent.getExtras();
        String logR = extras.getString("LOGR");
        String logL = extras.getString("LOGL");
        String player1 = extras.getString("PLAYER1");
        String player2 = extras.getString("PLAYER2");
        rightLogView.setText(logR);
        leftLogView.setText(logL);
        player1View.setText(player1);
        player2View.setText(player2);

        // Requesting the orientation the screen already has keeps later rotation from changing the
        // layout. Any exception here is swallowed.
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
        // In onCreate the scroll view is not yet attached. Posting through it defers the runnable
        // to the UI thread until after attachment, when the view has been laid out.
        logScroll.post(new UiRunnable(19, this));
    }
}
