/*
 * Wraps a plain Runnable as a TimedTask so it can be queued with its submission time and
 * TaskContext; run simply delegates to it.
 */
package app.scheduler;

import app.dispatch.DebugStrings;
import app.task.TaskContext;

public final class RunnableTask extends TimedTask {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public final String toString() {
        // Debug text, for example Task[MyRunnable@<hex>, 42, <context>] for a MyRunnable submitted
        // at time 42.
        return "Task[" + runnable.getClass().getSimpleName() + "@" + DebugStrings.hexAddress(runnable) + ", " + submissionTime + ", " + taskContext + ']';
    }
}
