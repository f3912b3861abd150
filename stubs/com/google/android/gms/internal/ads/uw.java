// Stand-in for the ad SDK's HDMI audio plug state.
package com.google.android.gms.internal.ads;

public final class uw {
    public static int m;
}
