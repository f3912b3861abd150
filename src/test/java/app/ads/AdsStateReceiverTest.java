/*
 * Drives AdsStateReceiver with real and direct broadcasts and checks the static fields it writes.
 * The first test maps the HDMI audio plug state onto uw.m. The second checks that a receiver built
 * with mode 0 clears We.c and We.d and logs two lines under the Ads tag.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.google.android.gms.internal.ads.We;
import com.google.android.gms.internal.ads.uw;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsStateReceiverTest {
    private static final String PLUG = "android.media.action.HDMI_AUDIO_PLUG", STATE = "android.media.extra.AUDIO_PLUG_STATE";

    private static void send(Context c, Intent i) {
        c.sendBroadcast(i);
        // Broadcasts reach the receiver through the main looper, so idling the looper delivers the
        // intent before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hdmiPlugBroadcastSetsAudioState() {
        Context c = RuntimeEnvironment.getApplication();
        AdsStateReceiver r = new AdsStateReceiver();
        c.registerReceiver(r, new IntentFilter(PLUG));
        // 7 is not a value the receiver sets, so a plug intent without the state extra must leave
        // it as it is.
        uw.m = 7;
        send(c, new Intent(PLUG));
        assertEquals(7, uw.m);
        send(c, new Intent(PLUG).putExtra(STATE, 1));
        // State 1 gives 2, and state 0 gives 1 below, so the stored value is not the extra itself.
        assertEquals(2, uw.m);
        send(c, new Intent(PLUG).putExtra(STATE, 0));
        assertEquals(1, uw.m);
        // A direct call skips the filter; an intent with another action changes nothing, even with
        // state 1.
        r.onReceive(c, new Intent("other").putExtra(STATE, 1));
        assertEquals(1, uw.m);
    }

    @Test
    public void debugLoggingModeClearsFlagsAndRefreshes() {
        We.c = We.d = true;
        new AdsStateReceiver(0).onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertFalse(We.c || We.d);
        // Only the text of the second of the two lines is fixed here.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
        assertEquals("Debug logging settings refresh requested.", ShadowLog.getLogsForTag("Ads").get(1).msg);
    }
}
