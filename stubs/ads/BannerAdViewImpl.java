// Stand-in for the ad SDK's concrete banner view; shows nothing.
package ads;

import android.content.Context;

public final class BannerAdViewImpl extends BannerAdView {

    public BannerAdViewImpl(Context context) {
        super(context);
    }
}
