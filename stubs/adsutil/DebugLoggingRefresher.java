// Stand-in for the ad SDK's refresh of its debug logging settings: only logs the request.
package adsutil;

import android.content.Context;
import android.util.Log;

public final class DebugLoggingRefresher {

    public static void refresh(Context context) {
        Log.d("Ads", "Debug logging settings refresh requested.");
    }
}
