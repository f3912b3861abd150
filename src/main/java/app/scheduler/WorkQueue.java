/*
 * A ring of 128 slots for TimedTasks. offerTask stores at the producer index, pollTask claims
 * slots by CAS on the consumer index, and stealTask empties a chosen slot without moving either
 * index, so pollTask skips that slot later. blockingTasksInBuffer counts stored tasks whose mode
 * is 1.
 */
package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");

    private volatile Object lastScheduledTask;

    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);

    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");

    private volatile int producerIndex;

    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");

    private volatile int consumerIndex;

    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");

    private volatile int blockingTasksInBuffer;

    /*
        Returns the task back when the buffer is full, otherwise stores it and returns null.
     */
    public final TimedTask offerTask(TimedTask timedTask) {
        // Indices only grow and may wrap as ints, but their difference still gives the stored
        // count. The queue reports full at 127, for example producer 130 and consumer 3.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127)
            return timedTask;
        // The count rises before the task becomes visible to takers.
        if (timedTask.taskContext.mode == 1)
            blockingTasksInBufferUpdater.incrementAndGet(this);
        final int index = producerIndexUpdater.get(this) & 0x7f;
        // A poller may have moved the consumer index past this slot but not yet cleared it;
        // waiting keeps that task from being overwritten.
        while (buffer.get(index) != null) {
            Thread.yield();
        }
        // The task is stored before the producer index moves, so a poller that sees the new index
        // finds the slot filled.
        buffer.lazySet(index, timedTask);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final TimedTask pollTask() {
        while (true) {
            final int index = consumerIndexUpdater.get(this);
            if (index - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            final int arrayIndex = index & 0x7f;
            if (consumerIndexUpdater.compareAndSet(this, index, index + 1)) {
                final TimedTask task = (TimedTask) buffer.getAndSet(arrayIndex, null);
                // A stealer emptied this slot, and the index is already claimed, so the loop moves
                // on to the next.
                if (task == null) {
                    continue;
                }
                if (task.taskContext.mode == 1) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
        }
    }

    /*
        Steals the task at the given position from the queue's buffer.

        @param isBlocking if true, steal only blocking tasks, otherwise steal only non-blocking tasks
     */
    public final TimedTask stealTask(int position, boolean isBlocking) {
        final int currentIndex = position & 0x7f;
        final AtomicReferenceArray buffer = this.buffer;
        final TimedTask value = (TimedTask) buffer.get(currentIndex);
        // Only a task whose mode matches the requested kind is taken.
        if (value != null && (value.taskContext.mode == 1 == isBlocking)) {
            do {
                if (buffer.compareAndSet(currentIndex, value, null)) {
                    if (isBlocking) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return value;
                }
            } while (buffer.get(currentIndex) == value);
        }
        return null;
    }
}
