// Stand-in for the ad SDK's rewarded ad load callback.
package ads;

import com.google.android.gms.internal.ads.Zd;

public abstract class AdLoadCallback {

    public void onAdLoaded(Zd ad) {
    }

    public void onAdFailedToLoad(String error) {
    }
}
