// Stand-in for the ad SDK's banner view: an empty frame; no network, no ad is ever shown.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BannerAdView extends FrameLayout {

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizes adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequestWrapper request) {
    }
}
