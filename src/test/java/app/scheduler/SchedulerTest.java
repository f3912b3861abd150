/*
 * Tests the shared DefaultDispatcher and BlockingDispatcher pools, RunnableTask, and WorkQueue's
 * bounded buffer. The first test needs more threads than there are cores at once. The second needs
 * a single worker that runs tasks in order. The last walks WorkQueue's indices across integer
 * overflow and counts the blocking tasks.
 */
package app.scheduler;

import static org.junit.Assert.*;

import app.base.BaseDispatcher;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SchedulerTest {
    @Test
    public void blockingWorkGetsThreadsBeyondTheCoresAndWaitingRunnablesMeet() throws Exception {
        // n is two more than SchedulerHolder's core count, so some tasks must run on threads
        // beyond the cores.
        int n = Math.max(2, Runtime.getRuntime().availableProcessors()) + 2;
        // The barrier trips only when all n tasks wait at once, so each task needs its own thread.
        // With too few threads, await times out and fewer names are recorded.
        CyclicBarrier barrier = new CyclicBarrier(n);
        CountDownLatch done = new CountDownLatch(n);
        Set<String> met = ConcurrentHashMap.newKeySet();
        BaseDispatcher fb = new FallbackDispatcher();
        for (int i = 0; i < n; i++) {
            Runnable r = () -> {
                try {
                    barrier.await(5, TimeUnit.SECONDS);
                    met.add(Thread.currentThread().getName());
                } catch (Exception e) { }
                done.countDown();
            };
            // Task 0 goes through a BaseDispatcher subclass, which forwards it to
            // DefaultDispatcher.INSTANCE, so all n tasks run in the same pool.
            if (i == 0) fb.dispatch(null, r); else DefaultDispatcher.INSTANCE.dispatch(EmptyContinuation.INSTANCE, r);
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(n, met.size());
        for (String name : met) assertTrue(name, name.startsWith("DefaultDispatcher-worker-"));
    }

    @Test
    public void nonBlockingWorkRunsOneAtATimeInOrderOnTheWorkers() throws Exception {
        // With one core thread and one maximum thread named from P, a single worker runs every
        // task.
        BlockingDispatcher b = new BlockingDispatcher(1, 1, 1_000_000_000L, "P") { };
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(4);
        for (String name : new String[] {"a", "b", "c", "d"})
            b.dispatch(null, () -> {
                ran.add(name + running.incrementAndGet() + Thread.currentThread().getName());
                try { Thread.sleep(20); } catch (InterruptedException e) { }
                running.decrementAndGet();
                done.countDown();
            });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Each entry carries 1, so no two tasks overlapped, and they ran in dispatch order on
        // worker 1.
        assertEquals(Arrays.asList("a1P-worker-1", "b1P-worker-1", "c1P-worker-1", "d1P-worker-1"), ran);
    }

    @Test
    public void runnableTaskRunsOnCallerAndPrints() {
        Thread[] on = new Thread[1];
        // run calls the block on the calling thread and lets its exception through.
        RunnableTask t = new RunnableTask(() -> { on[0] = Thread.currentThread(); throw new IllegalStateException(); }, 1, null);
        assertThrows(IllegalStateException.class, t::run);
        assertSame(Thread.currentThread(), on[0]);
        Runnable r = new Thread();
        // toString shows the block as its simple class name and hex identity hash, then the time
        // stamp, then the context.
        assertEquals("Task[Thread@" + Integer.toHexString(System.identityHashCode(r)) + ", 42, " + TaskContexts.BLOCKING + "]",
                new RunnableTask(r, 42, TaskContexts.BLOCKING).toString());
    }

    @Test
    public void workQueueOffersPollsAndSteals() {
        WorkQueue q = new WorkQueue();
        int b = Integer.MAX_VALUE - 100; // indices overflow on the way
        // Both indices start at b, so the buffer is empty and t[i] goes to index b + i.
        WorkQueue.producerIndexUpdater.set(q, b);
        WorkQueue.consumerIndexUpdater.set(q, b);
        TimedTask[] t = new TimedTask[200];
        for (int i = 0; i < 200; i++)
            t[i] = new RunnableTask(null, i, i % 2 == 0 ? TaskContexts.BLOCKING : TaskContexts.NON_BLOCKING);
        TimedTask extra = new RunnableTask(null, 0, TaskContexts.BLOCKING);
        // The buffer takes 127 tasks, and offerTask returns null for each one it accepts.
        for (int i = 0; i < 127; i++) assertNull(q.offerTask(t[i]));
        // A full buffer hands the rejected task back.
        assertSame(extra, q.offerTask(extra));
        // Of t[0] to t[126], the 64 even-numbered tasks are blocking.
        assertEquals(64, WorkQueue.blockingTasksInBufferUpdater.get(q));
        // Polling returns tasks first in, first out.
        for (int i = 0; i < 73; i++) assertSame(t[i], q.pollTask());
        for (int i = 127; i < 200; i++) assertNull(q.offerTask(t[i])); // reuses freed slots
        assertSame(extra, q.offerTask(extra));
        // Polling t[0] to t[72] removed 37 blocking tasks, and t[127] to t[199] added 36: 64 - 37
        // + 36 = 63.
        assertEquals(63, WorkQueue.blockingTasksInBufferUpdater.get(q));
        // t[73] is odd, so it is non-blocking: a request for a blocking task at its index gets
        // null, and a request for a non-blocking one takes it.
        assertNull(q.stealTask(b + 73, true));
        assertSame(t[73], q.stealTask(b + 73, false));
        // t[130] is blocking, so only the true flag takes it, which leaves 62 blocking tasks.
        assertNull(q.stealTask(b + 130, false));
        assertSame(t[130], q.stealTask(b + 130, true));
        assertEquals(62, WorkQueue.blockingTasksInBufferUpdater.get(q));
        // The rest still come out in order, skipping the two stolen tasks.
        for (int i = 74; i < 200; i++) if (i != 130) assertSame(t[i], q.pollTask());
        assertNull(q.pollTask());
        assertEquals(0, WorkQueue.blockingTasksInBufferUpdater.get(q));
    }
}
