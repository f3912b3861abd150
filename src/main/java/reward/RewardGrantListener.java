/*
 * onUserEarnedReward only logs the amount under the MainActivity tag; an amount of 10 logs "User
 * earned the reward: 10".
 */
package reward;

import android.util.Log;

import ads.RewardListener;

/**
 * Hears that the user earned the rewarded ad's reward.
 */
public final class RewardGrantListener implements RewardListener {
    public final int code;
    public final Object target;

    public RewardGrantListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void onUserEarnedReward(int amount) {
        Log.d("MainActivity", "User earned the reward: " + amount);
    }
}
