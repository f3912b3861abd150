/*
 * Full-screen ad callback that logs each event under the tag MainActivity; of the three callbacks,
 * only dismissal changes any state.
 */
package app.duel.listeners;

import android.util.Log;

import take.duel.calc.Duel_calculaterActivity;

import ads.FullScreenContentCallback;

/**
 * 広告表示のイベントリスナー
 */
public final class AdEventListener extends FullScreenContentCallback {
    public final Duel_calculaterActivity activity;

    public AdEventListener(Duel_calculaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        Log.d("MainActivity", "Ad was dismissed.");
        // Drops the activity's reference to the ad that was just closed, so that object is no
        // longer held in rewardedAd.
        activity.rewardedAd = null;
    }

    @Override
    public void onAdFailedToShow() {
        Log.d("MainActivity", "Ad failed to show.");
    }

    @Override
    public void onAdShown() {
        Log.d("MainActivity", "Ad was shown.");
    }
}
