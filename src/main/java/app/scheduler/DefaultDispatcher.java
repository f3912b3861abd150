/*
 * Single shared dispatcher that sends every runnable, tagged BLOCKING, to
 * SchedulerHolder.blockingDispatcher's queue, ignoring the ExecContext.
 */
package app.scheduler;

import app.dispatch.SerialDispatcher;
import app.exec.ExecContext;

public final class DefaultDispatcher extends SerialDispatcher {

    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    public final void dispatch(ExecContext context, Runnable runnable) {
        SchedulerHolder.blockingDispatcher.queue.dispatch(runnable, TaskContexts.BLOCKING, false);
    }

}
