/*
 * Handles duel-screen buttons by action. Action 0 closes a BigLifeViewActivity, and actions 1 and
 * 2 close it with an OK result naming the left or right player. Any other action sets a
 * DuelState's result to 2 and finishes that state's activity.
 */
package app.duel.listeners;

import android.content.Intent;
import android.view.View;

import app.state.DuelState;
import take.duel.calc.BigLifeViewActivity;

public final class DuelButtonListener implements View.OnClickListener {

    public final int action;
    /**
     * Must be a BigLifeViewActivity for actions 0 to 2 and a DuelState otherwise, or the cast
     * throws ClassCastException.
     */
    public final Object activity;

    public DuelButtonListener(int actionType, Object activity) {
        this.action = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((BigLifeViewActivity) activity).finish();
                break;
            case 1:
                Intent result1 = new Intent();
                result1.putExtra("player", "left");
                BigLifeViewActivity act1 = (BigLifeViewActivity) activity;
                // -1 is Activity.RESULT_OK, so the caller receives the "player" extra.
                act1.setResult(-1, result1);
                act1.finish();
                break;
            case 2:
                Intent result2 = new Intent();
                result2.putExtra("player", "right");
                BigLifeViewActivity act2 = (BigLifeViewActivity) activity;
                act2.setResult(-1, result2);
                act2.finish();
                break;
            default:
                ((DuelState) activity).result = 2;
                ((DuelState) activity).activity.finish();
                break;
        }
    }
}
