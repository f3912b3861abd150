package tasks;

import app.duel.listeners.LifeViewLaunchTask;

/**
 * Posted to the UI thread by LifeViewLaunchTask.run(); runs the task's dispatch() there.
 */
public final class ModeRunnable implements Runnable {
    public final int mode;
    public final LifeViewLaunchTask task;

    public ModeRunnable(int mode, LifeViewLaunchTask task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void run() {
        task.dispatch();
    }
}
