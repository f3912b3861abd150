/*
 * Resets a Counter's four counts and four toggles from a dialog button. It writes the arrays,
 * refreshes the matching text views and toggle buttons, then saves every value to
 * SharedPreferences so the reset outlasts a restart.
 */
package app.duel.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;

import take.duel.calc.Counter;

public final class CounterResetListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Counter counter;

    public CounterResetListener(Counter counter, int action) {
        this.action = action;
        this.counter = counter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button passed in which is ignored. Any action other than 0 leaves the
        // counter untouched.
        switch (action) {
            case 0:
                Counter thiz = counter;
                // Slot 0 of each array is never touched. The Counter's own index field is reused
                // as the loop variable and is left one past the last slot.
                for (thiz.index = 1; thiz.index <= 3; thiz.index++) {
                    thiz.counts[thiz.index] = 0;
                }
                // The fourth count is reset to 20, not 0 like the other three.
                thiz.counts[4] = 20;
                for (thiz.index = 1; thiz.index <= 4; thiz.index++) {
                    thiz.toggleStates[thiz.index] = false;
                }
                for (thiz.index = 1; thiz.index <= 4; thiz.index++) {
                    thiz.countViews[thiz.index].setText(thiz.counts[thiz.index] + "");
                }
                // Only the fourth count view has its text colour reset.
                thiz.countViews[4].setTextColor(Color.WHITE);
                for (thiz.index = 1; thiz.index <= 4; thiz.index++) {
                    thiz.toggleButtons[thiz.index].setChecked(false);
                }
                SharedPreferences.Editor editor = thiz.prefs.edit();
                editor.putInt("counter1", thiz.counts[1]);
                editor.putInt("counter2", thiz.counts[2]);
                editor.putInt("counter3", thiz.counts[3]);
                editor.putInt("counter4", thiz.counts[4]);
                editor.putBoolean("togl1", thiz.toggleStates[1]);
                editor.putBoolean("togl2", thiz.toggleStates[2]);
                editor.putBoolean("togl3", thiz.toggleStates[3]);
                editor.putBoolean("togl4", thiz.toggleStates[4]);
                // commit writes synchronously, before onClick returns.
                editor.commit();
                break;
        }
    }
}
