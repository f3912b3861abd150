package listeners;

import ads.AdLoadCallback;

import com.google.android.gms.internal.ads.Zd;

import take.duel.calc.Duel_calculaterActivity;

/**
 * Keeps the loaded rewarded ad in the duel screen; a failed load leaves none.
 */
public final class AdLoadListener extends AdLoadCallback {
    public final Duel_calculaterActivity activity;

    public AdLoadListener(Duel_calculaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Zd ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        activity.rewardedAd = null;
    }
}
