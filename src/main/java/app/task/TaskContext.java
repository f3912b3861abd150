/*
 * TaskScheduler sends mode 1 to its blocking pool and any other mode to its queued pool.
 */
package app.task;

public final class TaskContext {
    // 1: blocking work; 0: non-blocking.
    public final int mode;

    public TaskContext(int mode) {
        this.mode = mode;
    }
}
