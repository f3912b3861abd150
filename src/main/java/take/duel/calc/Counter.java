/*
 * Four counters, each with a plus button, a minus button and a toggle, kept in the "pref" store as
 * counter1..4 and togl1..4. onCreate picks a layout, restores the saved values and paints them.
 * Every click in onClick updates the arrays, redraws all counters, recolors counter 4 and commits
 * all eight preferences. This includes clicks on reset and close. Counter 4 defaults to 20, and
 * its color shows how low it is.
 */
package take.duel.calc;

import app.duel.listeners.CounterResetListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

public class Counter extends Activity implements View.OnClickListener {
    public Button closeButton;
    /**
     * These arrays have size 5 so that indices 1..4 match the button numbers and preference keys.
     * Slot 0 is never used.
     */
    public int[] counts;
    public TextView[] countViews;
    /**
     * Kept as a field and reused as the loop variable by every loop in this class.
     */
    public int index;
    public Button[] minusButtons;
    public Button[] plusButtons;
    public SharedPreferences prefs;
    public Button resetButton;
    public ToggleButton[] toggleButtons;
    public boolean[] toggleStates;

    @Override
    public void onClick(View v) {
        if (v == this.plusButtons[1]) {
            counts[1]++;
        }
        if (v == this.plusButtons[2]) {
            counts[2]++;
        }
        if (v == this.plusButtons[3]) {
            counts[3]++;
        }
        if (v == this.plusButtons[4]) {
            counts[4]++;
        }
        // Minus acts only above zero, so the counts never go negative. Plus has no upper limit.
        if (v == this.minusButtons[1] && counts[1] > 0) {
            counts[1]--;
        }
        if (v == this.minusButtons[2] && counts[2] > 0) {
            counts[2]--;
        }
        if (v == this.minusButtons[3] && counts[3] > 0) {
            counts[3]--;
        }
        if (v == this.minusButtons[4] && counts[4] > 0) {
            counts[4]--;
        }
        // ToggleButton has already flipped its checked state before the click listener runs, so
        // isChecked gives the new state.
        if (v == this.toggleButtons[1]) {
            toggleStates[1] = this.toggleButtons[1].isChecked();
        }
        if (v == this.toggleButtons[2]) {
            toggleStates[2] = this.toggleButtons[2].isChecked();
        }
        if (v == this.toggleButtons[3]) {
            toggleStates[3] = this.toggleButtons[3].isChecked();
        }
        if (v == this.toggleButtons[4]) {
            toggleStates[4] = this.toggleButtons[4].isChecked();
        }
        // show() returns at once, and CounterResetListener handles the choice later. The redraw
        // and save below therefore store the values from before any reset.
        if (v == this.resetButton) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setIcon(R.drawable.icon);
            adb.setTitle(R.string.counter_reset);
            adb.setPositiveButton(R.string.yes, new CounterResetListener(this, 0));
            adb.setNegativeButton(R.string.no, new CounterResetListener(this, 1));
            adb.show();
        }
        if (v == this.closeButton) {
            // finish() does not return early, so the redraw and save below still run for the close
            // button.
            finish();
        }
        for (this.index = 1; this.index <= 4; this.index++) {
            countViews[this.index].setText("" + counts[this.index]);
        }
        // Worked cases: 20 and 11 give white, 10 and 6 give yellow, 5 and 1 give red, and 0 is
        // painted red and then white. Only counter 4 is colored.
        if (counts[4] <= 10 && counts[4] > 5) {
            countViews[4].setTextColor(Color.YELLOW);
        } else if (counts[4] <= 5) {
            countViews[4].setTextColor(Color.RED);
            if (counts[4] == 0) {
                countViews[4].setTextColor(Color.WHITE);
            }
        } else {
            countViews[4].setTextColor(Color.WHITE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("counter1", counts[1]);
        editor.putInt("counter2", counts[2]);
        editor.putInt("counter3", counts[3]);
        editor.putInt("counter4", counts[4]);
        editor.putBoolean("togl1", toggleStates[1]);
        editor.putBoolean("togl2", toggleStates[2]);
        editor.putBoolean("togl3", toggleStates[3]);
        editor.putBoolean("togl4", toggleStates[4]);
        // commit writes synchronously before returning, so the values are stored even if the
        // activity finishes on this same click.
        editor.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int orientation = getResources().getConfiguration().orientation;
        // Landscape uses duel_counter2 in full screen, and portrait uses duel_counter.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.duel_counter2);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.duel_counter);
        }

        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        // A stored value of 2 forces the landscape layout and replaces any content view set above.
        // The default of 1 keeps the choice made from the orientation.
        if (prefs.getInt("gamen_muki2", 1) == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.duel_counter2);
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The arrays are created only after the content view is set, and before any lookup fills
        // them.
        this.plusButtons = new Button[5];
        this.minusButtons = new Button[5];
        this.countViews = new TextView[5];
        this.counts = new int[5];
        this.toggleStates = new boolean[5];
        this.toggleButtons = new ToggleButton[5];

        this.counts[1] = prefs.getInt("counter1", 0);
        this.counts[2] = prefs.getInt("counter2", 0);
        this.counts[3] = prefs.getInt("counter3", 0);
        // Counter 4 starts at 20 when nothing is saved. The other counters start at 0 and all
        // toggles start off.
        this.counts[4] = prefs.getInt("counter4", 20);
        this.toggleStates[1] = prefs.getBoolean("togl1", false);
        this.toggleStates[2] = prefs.getBoolean("togl2", false);
        this.toggleStates[3] = prefs.getBoolean("togl3", false);
        this.toggleStates[4] = prefs.getBoolean("togl4", false);

        // Id mapping: button1..4 are plus, button5..8 are minus, button9 is close and button10 is
        // reset.
        this.plusButtons[1] = (Button) findViewById(R.id.duel_counter_button1);
        this.plusButtons[2] = (Button) findViewById(R.id.duel_counter_button2);
        this.plusButtons[3] = (Button) findViewById(R.id.duel_counter_button3);
        this.plusButtons[4] = (Button) findViewById(R.id.duel_counter_button4);
        this.minusButtons[1] = (Button) findViewById(R.id.duel_counter_button5);
        this.minusButtons[2] = (Button) findViewById(R.id.duel_counter_button6);
        this.minusButtons[3] = (Button) findViewById(R.id.duel_counter_button7);
        this.minusButtons[4] = (Button) findViewById(R.id.duel_counter_button8);
        this.toggleButtons[1] = (ToggleButton) findViewById(R.id.duel_counter_toggle1);
        this.toggleButtons[2] = (ToggleButton) findViewById(R.id.duel_counter_toggle2);
        this.toggleButtons[3] = (ToggleButton) findViewById(R.id.duel_counter_toggle3);
        this.toggleButtons[4] = (ToggleButton) findViewById(R.id.duel_counter_toggle4);
        this.closeButton = (Button) findViewById(R.id.duel_counter_button9);
        this.resetButton = (Button) findViewById(R.id.duel_counter_button10);
        this.closeButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        for (this.index = 1; this.index <= 4; this.index++) {
            this.plusButtons[this.index].setOnClickListener(this);
            this.minusButtons[this.index].setOnClickListener(this);
            this.toggleButtons[this.index].setOnClickListener(this);
        }
        this.countViews[1] = (TextView) findViewById(R.id.duel_counter_text1);
        this.countViews[2] = (TextView) findViewById(R.id.duel_counter_text2);
        this.countViews[3] = (TextView) findViewById(R.id.duel_counter_text3);
        this.countViews[4] = (TextView) findViewById(R.id.duel_counter_text4);
        for (this.index = 1; this.index <= 4; this.index++) {
            this.countViews[this.index].setText("" + this.counts[this.index]);
            // setChecked does not fire the click listener, so restoring the toggles here triggers
            // no save.
            this.toggleButtons[this.index].setChecked(this.toggleStates[this.index]);
        }
        // Same thresholds as in onClick, so the restored counter 4 shows the color it had when it
        // was saved.
        if (this.counts[4] <= 10 && this.counts[4] > 5) {
            this.countViews[4].setTextColor(Color.YELLOW);
        } else if (this.counts[4] <= 5) {
            this.countViews[4].setTextColor(Color.RED);
            if (this.counts[4] == 0) {
                this.countViews[4].setTextColor(Color.WHITE);
            }
        } else {
            this.countViews[4].setTextColor(Color.WHITE);
        }
    }
}
