// Stand-in for the ad SDK's rewarded ad: loads after a short delay and "shows" by telling the
// callbacks at once; no network, no real ad.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadCallback;
import ads.AdRequestWrapper;
import ads.FullScreenContentCallback;
import ads.RewardListener;

public final class Zd {

    public static final class Callbacks {
        public FullScreenContentCallback q;
    }

    public final Callbacks c = new Callbacks();

    public static void a(Context context, String unitId, AdRequestWrapper request, final AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new Zd());
            }
        }, 1000);
    }

    public void b(Activity activity, RewardListener reward) {
        FullScreenContentCallback q = c.q;
        if (q != null) {
            q.onAdShown();
        }
        reward.onUserEarnedReward(1);
        if (q != null) {
            q.onAdDismissed();
        }
    }
}
