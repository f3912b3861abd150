/*
 * Base for queued tasks. It holds a submission time and a TaskContext, and WorkQueue reads the
 * context's mode to tell blocking tasks (mode 1) apart.
 */
package app.scheduler;

import app.task.TaskContext;

public abstract class TimedTask implements Runnable {

    public long submissionTime;

    public TaskContext taskContext;

    public TimedTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

}
