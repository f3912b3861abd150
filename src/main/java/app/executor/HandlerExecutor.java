/*
 * Adapts three kinds of target to Executor. Kind 0 posts to the handler held by a HandlerHolder,
 * kind 1 wraps the command in a RunnableWrapper and forwards it to another Executor, and any other
 * kind posts straight to a Handler.
 */
package app.executor;

import app.handler.MainHandler;
import app.wrapper.RunnableWrapper;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.HandlerHolder;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final int kind;
    /**
     * Must match kind, or execute throws ClassCastException.
     */
    public final Object target;

    public HandlerExecutor() {
        this.kind = 2;
        // The no-argument form posts onto the main looper.
        this.target = new MainHandler(Looper.getMainLooper());
    }

    public HandlerExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                ((HandlerHolder) target).handler.post(command);
                break;
            case 1:
                ((Executor) target).execute(new RunnableWrapper(command));
                break;
            default:
                ((Handler) target).post(command);
                break;
        }
    }
}
