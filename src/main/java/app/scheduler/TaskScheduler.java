package app.scheduler;

import app.task.TaskContext;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs dispatched work on a pool of daemon threads named after the pool.
 */
public final class TaskScheduler {
    private final ThreadPoolExecutor executor;

    public TaskScheduler(int workerThreads, int maxTaskSlots, long keepAliveNanos, String poolName) {
        AtomicInteger threadCount = new AtomicInteger();
        executor = new ThreadPoolExecutor(workerThreads, maxTaskSlots, keepAliveNanos, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(runnable, poolName + "-worker-" + threadCount.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        // Idle workers end after keepAliveNanos, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public void dispatch(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        executor.execute(new RunnableTask(block, System.nanoTime(), taskContext));
    }
}
