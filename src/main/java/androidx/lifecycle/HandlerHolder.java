package androidx.lifecycle;

import android.os.Handler;

/**
 * Holds the Handler that HandlerExecutor kind 0 posts to.
 */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
