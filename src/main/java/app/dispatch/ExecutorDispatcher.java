/*
 * Abstract base for dispatchers that take a runnable and its context.
 */
package app.dispatch;

import app.exec.ExecContext;

public abstract class ExecutorDispatcher {

    public abstract void dispatch(ExecContext context, Runnable runnable);
}
