package app.base;

import app.dispatch.ExecutorDispatcher;
import app.exec.ExecContext;
import app.scheduler.DefaultDispatcher;

public abstract class BaseDispatcher extends ExecutorDispatcher {

    @Override
    public void dispatch(ExecContext context, Runnable runnable) {
        // Hands every runnable on to the shared default dispatcher.
        DefaultDispatcher.INSTANCE.dispatch(context, runnable);
    }
}
