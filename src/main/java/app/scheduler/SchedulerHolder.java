/*
 * Builds one shared BlockingDispatcher when the class loads; on 8 processors its thread counts are
 * 8 and 64, and on 1 processor they are 2 and 64.
 */
package app.scheduler;

public final class SchedulerHolder {
    public static final BlockingDispatcher blockingDispatcher;

    static {
        int processors = Math.max(2, Runtime.getRuntime().availableProcessors());
        blockingDispatcher = new BlockingDispatcher(processors, Math.max(64, processors),
                5_000_000_000L, "DefaultDispatcher") {
        };
    }
}
