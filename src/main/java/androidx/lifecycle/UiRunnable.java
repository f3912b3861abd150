/*
 * Runs one UI-thread job chosen by kind, casting target to the type that job needs, so a kind
 * paired with the wrong target throws ClassCastException. The coin and dice jobs end a spin: they
 * stop the frame animation, set the landing face and show both buttons again, which CoinDiceTest
 * waits for by polling the buttons.
 */
package androidx.lifecycle;

import android.view.View;

import app.duel.listeners.LifeViewLaunchTask;
import take.duel.calc.Coin;
import take.duel.calc.Dice;
import take.duel.calc.DuelLog;
import take.duel.calc.R;

/**
 * UI-thread work posted by the screens. 16 runs LifeViewLaunchTask.dispatch(), 17 ends a coin
 * flip, 18 ends a dice roll and 19 scrolls DuelLog to the bottom.
 */
public final class UiRunnable implements Runnable {
    /**
     * Faces in order, so DICE_FACES[result % 6] turns a result of 8 into 8 % 6 = 2, which is
     * dice3.
     */
    private static final int[] DICE_FACES = {R.drawable.dice1, R.drawable.dice2, R.drawable.dice3,
            R.drawable.dice4, R.drawable.dice5, R.drawable.dice6};

    public final int kind;
    public final Object target;

    public UiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ((LifeViewLaunchTask) target).dispatch();
                break;
            case 17: {
                Coin coin = (Coin) target;
                coin.coinAnimation.stop();
                // nextInt(2) gives 0 or 1, so coin.random alone picks the face, and only the
                // background records which one landed.
                coin.coinImage.setBackgroundResource(coin.random.nextInt(2) == 0 ? R.drawable.coin_front : R.drawable.coin_back);
                coin.backButton.setVisibility(View.VISIBLE);
                coin.flipButton.setVisibility(View.VISIBLE);
                break;
            }
            case 18: {
                Dice dice = (Dice) target;
                dice.diceAnimation.stop();
                dice.diceImage.setBackgroundResource(DICE_FACES[dice.result % 6]);
                dice.backButton.setVisibility(View.VISIBLE);
                dice.rollButton.setVisibility(View.VISIBLE);
                break;
            }
            // Every kind other than 16, 17 and 18 lands here, so the target must be a DuelLog.
            default:
                ((DuelLog) target).logScroll.fullScroll(View.FOCUS_DOWN);
                break;
        }
    }
}
