/*
 * Runs when a dialog is dismissed. It gives a Duel_calculaterActivity a fresh daemon idle timer
 * and, only if the activity's bigLifeEnabled flag is set, schedules a LifeViewLaunchTask on that
 * timer. The id fixed at construction picks the code passed to the task and the delay: ids 0 and 1
 * wait 9000 ms, id 5 waits 7000 ms, and every other id waits 3000 ms.
 */
package app.duel.listeners;

import android.content.DialogInterface;

import java.util.Timer;

import take.duel.calc.Duel_calculaterActivity;

public final class TimerRestartListener implements DialogInterface.OnDismissListener {

    /**
     * Selects the case in onDismiss. Any value below 0 or above 10 falls to the default case.
     */
    public final int id;
    public final Duel_calculaterActivity context;

    public TimerRestartListener(Duel_calculaterActivity context, int id) {
        this.id = id;
        this.context = context;
    }

    // Recreates the idle timer and, when enabled, schedules the matching task after the case's delay
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog argument is unused. Only id and the activity's bigLifeEnabled value at
        // dismissal steer what happens.
        switch (id) {
            // Id 0 passes code 9 after 9000 ms.
            case 0: {
                // obj holds the same activity reference; the casts only restore its type.
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                // With the flag off, the newly stored timer is left with no task.
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 9), 9000L);
                }
                break;
            }
            // Id 1 passes code 10 after 9000 ms.
            case 1: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 10), 9000L);
                }
                break;
            }
            // Id 2 passes code 6 after 3000 ms.
            case 2: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 6), 3000L);
                }
                break;
            }
            // Id 3 passes code 12 after 3000 ms.
            case 3: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 12), 3000L);
                }
                break;
            }
            // Id 4 passes code 14 after 3000 ms.
            case 4: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 14), 3000L);
                }
                break;
            }
            // Id 5 passes code 17 after 7000 ms. For example, dismissing while bigLifeEnabled is
            // true runs LifeViewLaunchTask(activity, 17) about 7 seconds later.
            case 5: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 17), 7000L);
                }
                break;
            }
            // Id 6 passes code 0 after 3000 ms.
            case 6: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 0), 3000L);
                }
                break;
            }
            // Id 7 passes code 18 after 3000 ms.
            case 7: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 18), 3000L);
                }
                break;
            }
            // Id 8 passes code 15 after 3000 ms.
            case 8: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 15), 3000L);
                }
                break;
            }
            // Id 9 passes code 16 after 3000 ms.
            case 9: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 16), 3000L);
                }
                break;
            }
            // Id 10 passes code 7 after 3000 ms.
            case 10: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 7), 3000L);
                }
                break;
            }
            // Any id outside 0 to 10 passes code 8 after 3000 ms.
            default: {
                Object obj = context;
                ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                if (((Duel_calculaterActivity) obj).bigLifeEnabled) {
                    ((Duel_calculaterActivity) obj).idleTimer = new Timer(true);
                    ((Duel_calculaterActivity) obj).idleTimer.schedule(new LifeViewLaunchTask((Duel_calculaterActivity) obj, 8), 3000L);
                }
                break;
            }
        }
    }
}
