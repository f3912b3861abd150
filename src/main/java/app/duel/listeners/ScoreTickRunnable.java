/*
 * Performs one step of the life-change animation on the shared activity fields, chosen by step.
 * Steps 0 and 1 move shownLife one increment toward targetLife and write it to the animated
 * player's text. Step 2 plays one of three sounds and calls refreshDisplay(0). Any other step
 * calls refreshDisplay(1), sets state to 1 and clears the input. The runnable keeps no state
 * beyond step and the activity reference; each call reads and writes the activity's fields
 * directly.
 */
package app.duel.listeners;

import android.media.SoundPool;

import take.duel.calc.Duel_calculaterActivity;

/**
 * スコア変化アニメーションのRunnable
 */
public final class ScoreTickRunnable implements Runnable {
    public final int step;
    public final Duel_calculaterActivity activity;

    public ScoreTickRunnable(Duel_calculaterActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
                // The step grows with changeSize: 1 + changeSize / 150 in integer division.
                // For example, 299 gives 2 and 300 gives 3. When stepping down, targetLife is
                // the floor.
                activity.shownLife -= (1 + activity.changeSize / 150);
                if (activity.shownLife < activity.targetLife) {
                    activity.shownLife = activity.targetLife;
                }
                // animationPlayer 0 updates the left text and 1 the right; any other value still
                // moves shownLife but updates neither text.
                if (activity.animationPlayer == 0) {
                    activity.leftLifeText.setText("" + activity.shownLife);
                }
                if (activity.animationPlayer == 1) {
                    activity.rightLifeText.setText("" + activity.shownLife);
                }
                break;
            case 1:
                // Same step size upward, capped at targetLife so the shown value never passes
                // it.
                activity.shownLife += (1 + activity.changeSize / 150);
                if (activity.shownLife > activity.targetLife) {
                    activity.shownLife = activity.targetLife;
                }
                if (activity.animationPlayer == 0) {
                    activity.leftLifeText.setText("" + activity.shownLife);
                }
                if (activity.animationPlayer == 1) {
                    activity.rightLifeText.setText("" + activity.shownLife);
                }
                break;
            case 2:
                // Without a SoundPool the sound is skipped, but refreshDisplay(0) below still
                // runs.
                if (activity.mSoundPool != null) {
                    // The product is zero when either life is zero, and that case wins over
                    // animationOperation; otherwise operation 1 picks se3 and every other
                    // operation picks extraSe.
                    if (activity.lifeL * activity.lifeR == 0) {
                        // Stopping streamId first keeps the earlier sound from overlapping the new
                        // one.
                        activity.mSoundPool.stop(activity.streamId);
                        activity.playSound(activity.se2);
                    } else if (activity.animationOperation == 1) {
                        activity.mSoundPool.stop(activity.streamId);
                        activity.playSound(activity.se3);
                    } else {
                        activity.mSoundPool.stop(activity.streamId);
                        activity.playSound(activity.extraSe);
                    }
                }
                activity.refreshDisplay(0);
                break;
            default:
                activity.refreshDisplay(1);
                activity.state = 1;
                // inputText is cleared after refreshDisplay(1), so that refresh still sees the
                // old digits.
                activity.inputText = "";
                break;
        }
    }
}
