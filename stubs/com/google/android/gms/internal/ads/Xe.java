// Stand-in for the ad SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Xe {

    public static void g(String message) {
        Log.d("Ads", message);
    }
}
