/*
 * Handles broadcasts in one of two modes fixed at construction: it either stores HDMI audio plug
 * state in the static field uw.m, or clears cached ad debug logging flags and then calls
 * DebugLoggingRefresher.refresh.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import adsutil.DebugLoggingRefresher;

import com.google.android.gms.internal.ads.We;
import com.google.android.gms.internal.ads.Xe;
import com.google.android.gms.internal.ads.uw;

public final class AdsStateReceiver extends BroadcastReceiver {
    // 0: ad debug logging settings changed; otherwise: HDMI audio plug events
    public final int mode;

    public AdsStateReceiver() {
        // Any nonzero mode falls to the default branch, so this selects HDMI handling.
        this.mode = 1;
    }

    public AdsStateReceiver(final int mode) {
        // Selects the debug-logging branch.
        this.mode = 0;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.mode) {
            default: {
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // A missing extra gives -1, which matches no case and leaves uw.m unchanged;
                    // state 1 stores 2, state 0 stores 1.
                    switch (intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1)) {
                        case 1: {
                            uw.m = 2;
                            break;
                        }
                        case 0: {
                            uw.m = 1;
                            break;
                        }
                    }
                }
                break;
            }
            case 0: {
                // Both flags are cleared while holding We.b, so code that also locks We.b sees
                // them change together.
                synchronized (We.b) {
                    We.c = false;
                    We.d = false;
                    Xe.g("Ad debug logging enablement is out of date.");
                }
                // Runs after the lock is released.
                DebugLoggingRefresher.refresh(context);
            }
        }
    }
}
