package app.scheduler;

import static org.junit.Assert.*;

import app.base.BaseDispatcher;
import app.task.TaskContext;
import java.lang.reflect.Field;
import java.util.concurrent.*;
import java.util.function.Consumer;
import org.junit.Test;

public class SchedulerTest {
    // Keeps every worker busy so the next dispatch waits in the pool's queue, where it is seen.
    private static void check(TaskScheduler s, Consumer<Runnable> d, TaskContext want, String pool) throws Exception {
        Field f = TaskScheduler.class.getDeclaredField("executor");
        f.setAccessible(true);
        ThreadPoolExecutor ex = (ThreadPoolExecutor) f.get(s);
        int n = ex.getCorePoolSize();
        CountDownLatch busy = new CountDownLatch(n), go = new CountDownLatch(1), done = new CountDownLatch(1);
        for (int i = 0; i < n; i++)
            s.dispatch(() -> { busy.countDown(); try { go.await(); } catch (InterruptedException e) { } }, want, false);
        assertTrue(busy.await(5, TimeUnit.SECONDS));
        String[] ran = new String[1];
        Runnable r = () -> { ran[0] = Thread.currentThread().getName(); done.countDown(); };
        d.accept(r);
        RunnableTask t = (RunnableTask) ex.getQueue().peek();
        go.countDown();
        assertSame(r, t.runnable);
        assertSame(want, t.taskContext);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(ran[0], ran[0].startsWith(pool));
    }

    @Test
    public void dispatchersTagAndRunWorkOnTheirPools() throws Exception {
        TaskScheduler shared = SchedulerHolder.blockingDispatcher.queue;
        check(shared, r -> DefaultDispatcher.INSTANCE.dispatch(EmptyContinuation.INSTANCE, r), TaskContexts.BLOCKING, "DefaultDispatcher");
        BaseDispatcher fb = new FallbackDispatcher();
        check(shared, r -> fb.dispatch(null, r), TaskContexts.BLOCKING, "DefaultDispatcher");
        BlockingDispatcher b = new BlockingDispatcher(1, 1, 1_000_000_000L, "P") { };
        check(b.queue, r -> b.dispatch(null, r), TaskContexts.NON_BLOCKING, "P-worker-");
    }

    @Test
    public void runnableTaskRunsOnCallerAndPrints() {
        Thread[] on = new Thread[1];
        RunnableTask t = new RunnableTask(() -> { on[0] = Thread.currentThread(); throw new IllegalStateException(); }, 1, null);
        assertThrows(IllegalStateException.class, t::run);
        assertSame(Thread.currentThread(), on[0]);
        Runnable r = new Thread();
        assertEquals("Task[Thread@" + Integer.toHexString(System.identityHashCode(r)) + ", 42, " + TaskContexts.BLOCKING + "]",
                new RunnableTask(r, 42, TaskContexts.BLOCKING).toString());
    }

    @Test
    public void workQueueOffersPollsAndSteals() {
        WorkQueue q = new WorkQueue();
        int b = Integer.MAX_VALUE - 100; // indices overflow on the way
        WorkQueue.producerIndexUpdater.set(q, b);
        WorkQueue.consumerIndexUpdater.set(q, b);
        TimedTask[] t = new TimedTask[200];
        for (int i = 0; i < 200; i++)
            t[i] = new RunnableTask(null, i, i % 2 == 0 ? TaskContexts.BLOCKING : TaskContexts.NON_BLOCKING);
        TimedTask extra = new RunnableTask(null, 0, TaskContexts.BLOCKING);
        for (int i = 0; i < 127; i++) assertNull(q.offerTask(t[i]));
        assertSame(extra, q.offerTask(extra));
        assertEquals(64, WorkQueue.blockingTasksInBufferUpdater.get(q));
        for (int i = 0; i < 73; i++) assertSame(t[i], q.pollTask());
        for (int i = 127; i < 200; i++) assertNull(q.offerTask(t[i])); // reuses freed slots
        assertSame(extra, q.offerTask(extra));
        assertEquals(63, WorkQueue.blockingTasksInBufferUpdater.get(q));
        assertNull(q.stealTask(b + 73, true));
        assertSame(t[73], q.stealTask(b + 73, false));
        assertNull(q.stealTask(b + 130, false));
        assertSame(t[130], q.stealTask(b + 130, true));
        assertEquals(62, WorkQueue.blockingTasksInBufferUpdater.get(q));
        for (int i = 74; i < 200; i++) if (i != 130) assertSame(t[i], q.pollTask());
        assertNull(q.pollTask());
        assertEquals(0, WorkQueue.blockingTasksInBufferUpdater.get(q));
    }
}
