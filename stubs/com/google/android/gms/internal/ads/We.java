// Stand-in for the ad SDK's debug logging state: a lock and two flags.
package com.google.android.gms.internal.ads;

public final class We {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;
}
