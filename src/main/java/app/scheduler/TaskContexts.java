/*
 * Shared contexts; TaskScheduler sends BLOCKING work to its blocking pool and NON_BLOCKING work to
 * its queued pool.
 */
package app.scheduler;

import app.task.TaskContext;

public final class TaskContexts {
    public static final TaskContext NON_BLOCKING = new TaskContext(0);
    public static final TaskContext BLOCKING = new TaskContext(1);
}
