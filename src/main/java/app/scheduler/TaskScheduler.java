package app.scheduler;

import app.task.TaskContext;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs dispatched work on a pool of daemon threads named after the pool.
 */
public final class TaskScheduler {
    private final ThreadPoolExecutor executor;
    // Blocking work starts at once on an idle or new thread, up to maxTaskSlots; past that it
    // waits in executor.
    private final ThreadPoolExecutor blockingExecutor;

    public TaskScheduler(int workerThreads, int maxTaskSlots, long keepAliveNanos, String poolName) {
        AtomicInteger threadCount = new AtomicInteger();
        ThreadFactory threadFactory = runnable -> {
            Thread thread = new Thread(runnable, poolName + "-worker-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        executor = new ThreadPoolExecutor(workerThreads, maxTaskSlots, keepAliveNanos, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        // Idle workers end after keepAliveNanos, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        blockingExecutor = new ThreadPoolExecutor(0, maxTaskSlots, keepAliveNanos, TimeUnit.NANOSECONDS,
                new SynchronousQueue<Runnable>(), threadFactory, (task, pool) -> executor.execute(task));
    }

    public void dispatch(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        (taskContext.mode == 1 ? blockingExecutor : executor).execute(new RunnableTask(block, System.nanoTime(), taskContext));
    }
}
