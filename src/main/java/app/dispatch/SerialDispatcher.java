/*
 * Abstract dispatcher with ExecutorDispatcher's dispatch signature, but not its subtype.
 */
package app.dispatch;

import app.exec.ExecContext;

public abstract class SerialDispatcher {

    public abstract void dispatch(ExecContext context, Runnable runnable);
}
