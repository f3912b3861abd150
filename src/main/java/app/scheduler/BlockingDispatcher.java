/*
 * Owns a TaskScheduler built from the four constructor arguments and hands every runnable to it
 * tagged NON_BLOCKING.
 */
package app.scheduler;

import app.dispatch.ExecutorDispatcher;
import app.exec.ExecContext;

public abstract class BlockingDispatcher extends ExecutorDispatcher {

    public final TaskScheduler queue;

    public BlockingDispatcher(int workerThreads, int maxTaskSlots, long keepAliveNanos, String poolName) {
        queue = new TaskScheduler(workerThreads, maxTaskSlots, keepAliveNanos, poolName);
    }

    @Override
    public final void dispatch(ExecContext context, Runnable runnable) {
        // The ExecContext argument plays no part in where the task goes.
        queue.dispatch(runnable, TaskContexts.NON_BLOCKING, false);
    }
}
