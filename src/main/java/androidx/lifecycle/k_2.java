package androidx.lifecycle;

import android.os.Handler;

/**
 * Holds the Handler that HandlerExecutor kind 0 posts to.
 */
public final class k_2 {
    public final Handler s_3;

    public k_2(Handler handler) {
        this.s_3 = handler;
    }
}
